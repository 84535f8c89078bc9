// Stand-in for the Facebook SDK's game-request dialog (obfuscated name): an activity started for result; success answers a request id and the content's recipients.
package com.facebook.share.b;

import android.app.Activity;
import android.content.Intent;

import com.facebook.e_2;
import com.facebook.g_2;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class a {
    public static final String ACTION = "com.facebook.GAME_REQUEST";
    public static final int REQUEST_CODE = 0xFB02;

    private final Activity _activity;
    private List<String> _recipients = new ArrayList<>();

    public a(Activity activity) {
        _activity = activity;
    }

    public void i(e_2 callbackManager, final g_2<d_2> callback) {
        callbackManager.register(REQUEST_CODE, new e_2.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Success reports the recipients set in the content instead of those the user
                // picked, and any result other than OK counts as a cancel, so onError is never
                // called here.
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new d_2(UUID.randomUUID().toString(), _recipients));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void k(GameRequestContent content) {
        _recipients = content.getRecipients();
        Intent intent = new Intent(ACTION);
        intent.putExtra("message", content.getMessage());
        intent.putStringArrayListExtra("recipients", new ArrayList<>(content.getRecipients()));
        intent.putExtra("actionType", content.getActionType() == null ? null : content.getActionType().name());
        intent.putExtra("objectId", content.getObjectId());
        _activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class d_2 {
        private final String _requestId;
        private final List<String> _recipients;

        public d_2(String requestId, List<String> recipients) {
            _requestId = requestId;
            _recipients = recipients;
        }

        public String a() {
            return _requestId;
        }

        public List<String> b() {
            return _recipients;
        }
    }
}
