/*
 * Wraps a remote config instance that init creates, seeds with optional defaults and configures
 * with fetch settings. fetch then runs in the background and answers from a task listener, and the
 * typed getters each read one key. Every getter replies through the shared success helper. fetch
 * answers with an error if init has not run, while the getters assume init has already set the
 * field.
 */
package com.telveto.pm.plugins;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.k;
import com.google.firebase.remoteconfig.p;
import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

import org.json.JSONObject;

public class FirebaseRemoteConfigPlugin extends Plugin {

    private k _firebaseRemoteConfig;

    /**
     * For example, getInteger with key "lives" sends {"key": "lives", "value": ...} holding
     * whatever h returned for that key.
     */
    private void success(PluginResult result, String key, Object value) throws Exception {
        JSONObject data = new JSONObject();
        data.put("key", key);
        data.put("value", value);

        result.success(data);
    }

    public void fetch(PluginOption option, final PluginResult result) throws Exception {
        if (null != _firebaseRemoteConfig) {
            _firebaseRemoteConfig
                    .c()
                    .addOnCompleteListener(new OnCompleteListener<Boolean>() {

                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            // Only success or failure reaches the caller; the task's Boolean
                            // result and any exception are not passed on.
                            if (task.isSuccessful()) {
                                result.success();
                            } else {
                                result.error();
                            }
                        }
                    });

        } else {
            result.error();
        }
    }

    public void getBoolean(PluginOption option, PluginResult result) throws Exception {
        String key = option.getString("key");
        success(result, key, _firebaseRemoteConfig.d(key));
    }

    public void getDouble(PluginOption option, PluginResult result) throws Exception {
        String key = option.getString("key");
        success(result, key, _firebaseRemoteConfig.e(key));
    }

    public void getInteger(PluginOption option, PluginResult result) throws Exception {
        String key = option.getString("key");
        success(result, key, _firebaseRemoteConfig.h(key));
    }

    public void getString(PluginOption option, PluginResult result) throws Exception {
        String key = option.getString("key");
        success(result, key, _firebaseRemoteConfig.i(key));
    }

    public void init(PluginOption option, PluginResult result) throws Exception {
        _firebaseRemoteConfig = k.f();

        if (option.has("defaults")) {
            // The "defaults" map is applied only when that option is present.
            _firebaseRemoteConfig.v(option.getObject("defaults"));
        }

        p.b builder = new p.b();
        // The timeout defaults to 60 and the interval to 43200 when the options are absent; both
        // reach the builder as given, with no range check.
        builder.d(option.getInteger("fetchTimeout", 60));
        builder.e(option.getInteger("fetchInterval", 43200));

        p remoteConfigSettings = builder.c();
        _firebaseRemoteConfig.u(remoteConfigSettings);

        result.success();
    }
}
