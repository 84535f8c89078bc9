// Stand-in for the VK SDK: the token is kept in the current app's preferences; login is an activity started for result.
package com.vk.api.sdk;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vk.api.sdk.p.b;
import com.vk.api.sdk.p.f_2;

import java.util.ArrayList;
import java.util.Collection;

public class a {
    private static final int LOGIN = 282;

    private static SharedPreferences tokens() {
        return ActivityThread.currentApplication().getSharedPreferences("vk_sdk", Context.MODE_PRIVATE);
    }

    public static boolean j() {
        return tokens().contains("access_token");
    }

    public static void k(Activity activity, Collection<f_2> scopes) {
        ArrayList<String> names = new ArrayList<>();
        for (f_2 scope : scopes) {
            names.add(scope.name());
        }
        activity.startActivityForResult(new Intent("com.vk.api.sdk.LOGIN").putStringArrayListExtra("scopes", names), LOGIN);
    }

    public static void l() {
        tokens().edit().clear().apply();
    }

    public static boolean m(int requestCode, int resultCode, Intent data, b callback) {
        if (requestCode != LOGIN) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_OK && token != null) {
            int userId = data.getIntExtra("user_id", 0);
            tokens().edit().putString("access_token", token).putInt("user_id", userId).apply();
            callback.b(new com.vk.api.sdk.p.a(userId));
        } else {
            callback.a(data == null ? 0 : data.getIntExtra("error_code", 0));
        }
        return true;
    }

    public static String e() {
        return "5.131";
    }

    @SuppressWarnings("unchecked")
    public static <T> void a(com.vk.api.sdk.t.b<T> call, c<T> callback) {
        if (j()) {
            // No request is sent: with a stored token, the callback gets the call's own JSON
            // description, cast unchecked to T, instead of a server response.
            callback.a((T) call.json());
        } else {
            callback.b(new IllegalStateException("not logged in"));
        }
    }
}
