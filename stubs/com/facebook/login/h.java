// Stand-in for the Facebook SDK's login manager (obfuscated name): login is an activity started for result; success makes the current access token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.e_2;
import com.facebook.g_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class h {
    public static final String ACTION = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ERROR = "error";
    public static final int REQUEST_CODE = 0xFB00;

    private static final h sInstance = new h();

    private Set<String> _permissions = new HashSet<>();

    public static h f() {
        return sInstance;
    }

    public void s(e_2 callbackManager, final g_2<i> callback) {
        callbackManager.register(REQUEST_CODE, new e_2.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else if (data != null && data.hasExtra(EXTRA_ERROR)) {
                    callback.onError(new com.facebook.i(data.getStringExtra(EXTRA_ERROR)));
                } else {
                    // Unlike the Facebook SDK, whose token comes from the server, success here
                    // makes a token with a random user id and the permissions from the last login
                    // call.
                    AccessToken token = new AccessToken(UUID.randomUUID().toString(), _permissions);
                    AccessToken.setCurrent(token);
                    callback.onSuccess(new i(token));
                }
            }
        });
    }

    public void n(Activity activity, Collection<String> permissions) {
        _permissions = new HashSet<>(permissions);
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_PERMISSIONS, permissions.toArray(new String[0]));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void o() {
        AccessToken.setCurrent(null);
    }
}
