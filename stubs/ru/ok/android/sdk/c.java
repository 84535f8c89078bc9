// Stand-in for the Odnoklassniki SDK: tokens kept in the app's preferences; authorisation and dialogs start activities for result.
package ru.ok.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Tokens persist under the "ok_sdk" preferences file, and every answer reaches the caller through
 * the e_2 listener; q takes only the AUTH request code and p only the three dialog codes, each
 * returning false otherwise.
 */
public class c {
    private static final int AUTH = 22890;
    private static final int POSTING = 22891;
    private static final int INVITE = 22892;
    private static final int SUGGEST = 22893;

    private final SharedPreferences _tokens;
    private final String _appId;

    private c(Context context, String appId) {
        _tokens = context.getSharedPreferences("ok_sdk", Context.MODE_PRIVATE);
        _appId = appId;
    }

    /**
     * The app key is ignored in this stub, while the SDK keeps it for signing requests.
     */
    public static c e(Context context, String appId, String appKey) {
        return new c(context, appId);
    }

    public void c(e_2 listener) {
        if (_tokens.contains("access_token")) {
            listener.a(new JSONObject(_tokens.getAll()));
        } else {
            listener.onError("no valid token");
        }
    }

    public void A(Activity activity, String redirectUrl, ru.ok.android.sdk.j.a authType, String... scopes) {
        activity.startActivityForResult(intent("AUTH").putExtra("redirect_uri", redirectUrl)
                .putExtra("auth_type", authType.name()).putExtra("scopes", scopes), AUTH);
    }

    public void d() {
        _tokens.edit().clear().apply();
    }

    public boolean q(int requestCode, int resultCode, Intent data, e_2 listener) {
        if (requestCode != AUTH) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_OK && token != null) {
            _tokens.edit().putString("access_token", token)
                    .putString("session_secret_key", data.getStringExtra("session_secret_key")).apply();
            listener.a(new JSONObject(_tokens.getAll()));
        } else {
            listener.onError("authorization canceled");
        }
        return true;
    }

    public boolean p(int requestCode, int resultCode, Intent data, e_2 listener) {
        if (requestCode != POSTING && requestCode != INVITE && requestCode != SUGGEST) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            Map<String, Object> result = new HashMap<>();
            Bundle extras = data == null ? null : data.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    result.put(key, extras.get(key));
                }
            }
            listener.a(new JSONObject(result));
        } else {
            listener.onError("canceled");
        }
        return true;
    }

    public void s(Activity activity, HashMap<String, String> args) {
        activity.startActivityForResult(intent("INVITE").putExtra("args", args), INVITE);
    }

    public void t(Activity activity, HashMap<String, String> args) {
        activity.startActivityForResult(intent("SUGGEST").putExtra("args", args), SUGGEST);
    }

    public void v(Activity activity, String attachment, boolean userTextEnabled, HashMap<String, String> args) {
        activity.startActivityForResult(intent("POSTING").putExtra("attachment", attachment)
                .putExtra("user_text_enabled", userTextEnabled).putExtra("args", args), POSTING);
    }

    /**
     * No API call is made in this stub: once a token exists, it echoes the method and params back
     * and ignores the mode set.
     */
    public void z(String method, Map<String, String> params, Set<f_2> mode, e_2 listener) {
        if (!_tokens.contains("access_token")) {
            listener.onError("not logged in");
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("method", method);
        result.put("params", new JSONObject(params == null ? new HashMap<>() : params));
        listener.a(new JSONObject(result));
    }

    private Intent intent(String action) {
        return new Intent("ru.ok.android.sdk." + action).putExtra("client_id", _appId);
    }
}
