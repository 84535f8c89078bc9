/*
 * Forwards analytics calls to a FirebaseAnalytics instance created in onActivityCreate, so that
 * must run before any other method here. init passes true to the same c call that onActivityCreate
 * passes false to. logEvent turns a loosely typed params map into a Bundle. getInstallToken
 * answers later from a task listener, while the other methods succeed right after their single
 * call.
 */
package com.telveto.pm.plugins;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.h;
import com.google.firebase.installations.m;
import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAnalyticsPlugin extends Plugin {

    /**
     * Replaced on each activity creation; every method dereferences it without a null check.
     */
    private FirebaseAnalytics _firebaseAnalytics;

    public void getInstallToken(PluginOption option, final PluginResult result) throws Exception {
        h.l()
                .a(true)
                .addOnCompleteListener(new OnCompleteListener<m>() {
                    @Override
                    public void onComplete(@NonNull Task<m> task) {
                        // The caller gets {"token": ...} only when the task succeeded and produced
                        // a result; JSON failures and task failures both send a localized message
                        // string as the error.
                        if (task.isSuccessful() && null != task.getResult()) {
                            try {
                                JSONObject data = new JSONObject();
                                data.put("token", task.getResult().b());
                                result.success(data);

                            } catch (JSONException e) {
                                result.error(e.getLocalizedMessage());
                            }

                        } else {
                            result.error(task.getException().getLocalizedMessage());
                        }
                    }
                });
    }

    public void init(PluginOption option, PluginResult result) throws Exception {
        _firebaseAnalytics.c(true);
        result.success();
    }

    public void logEvent(PluginOption option, PluginResult result) throws Exception {
        String event = option.getString("event");

        // The Bundle starts empty, so an event with no "params" option, or a null map, is logged
        // with no parameters.
        Bundle params = new Bundle();
        if (option.has("params")) {
            Map<String, Object> paramMap = option.getObject("params");
            if (null != paramMap) {
                for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                    String key = entry.getKey();
                    Object obj = entry.getValue();
                    // Only String, Integer, Double and Float values are copied, and other types
                    // are dropped silently. For {"level": 3, "name": "a", "won": true} the Bundle
                    // gets level as an int and name as a string, and won is left out.
                    if (obj instanceof String) {
                        params.putString(key, (String) obj);
                    } else if (obj instanceof Integer) {
                        params.putInt(key, (Integer) obj);
                    } else if (obj instanceof Double) {
                        params.putDouble(key, (Double) obj);
                    } else if (obj instanceof Float) {
                        params.putFloat(key, (Float) obj);
                    }
                }
            }
        }

        _firebaseAnalytics.b(event, params);
        result.success();
    }

    // Collection stays disabled until init is called.
    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        _firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        _firebaseAnalytics.c(false);
    }

    public void setScreenName(PluginOption option, PluginResult result) throws Exception {
        String screenName = option.getString("screenName");
        String screenClass = option.getString("screenClass");

        // setCurrentScreen ties both option values to the current activity.
        _firebaseAnalytics.setCurrentScreen(getActivity(), screenName, screenClass);
        result.success();
    }

    public void setUserId(PluginOption option, PluginResult result) throws Exception {
        String userId = option.getString("userId");

        _firebaseAnalytics.d(userId);
        result.success();
    }

    public void setUserProperty(PluginOption option, PluginResult result) throws Exception {
        String key = option.getString("key");
        String value = option.getString("value");

        _firebaseAnalytics.e(key, value);
        result.success();
    }
}
