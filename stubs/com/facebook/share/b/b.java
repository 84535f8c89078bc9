// Stand-in for the Facebook SDK's share dialog (obfuscated name): shows http(s) links as an activity started for result.
package com.facebook.share.b;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.e_2;
import com.facebook.g_2;
import com.facebook.share.model.ShareLinkContent;

public class b {
    public static final String ACTION = "com.facebook.SHARE";
    public static final int REQUEST_CODE = 0xFB01;

    private final Activity _activity;

    public b(Activity activity) {
        _activity = activity;
    }

    public void i(e_2 callbackManager, final g_2<com.facebook.share.a> callback) {
        callbackManager.register(REQUEST_CODE, new e_2.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Any result other than OK counts as a cancel, so onError is never called in this
                // stub, while the Facebook SDK reports share failures through onError.
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new com.facebook.share.a());
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public boolean b(ShareLinkContent content) {
        Uri url = content.getContentUrl();
        return url != null && ("http".equals(url.getScheme()) || "https".equals(url.getScheme()));
    }

    public void k(ShareLinkContent content) {
        _activity.startActivityForResult(new Intent(ACTION, content.getContentUrl()), REQUEST_CODE);
    }
}
