// Stand-in for Firebase Remote Config: answers from the defaults it was given; with no server, a fetch brings no new values.
package com.google.firebase.remoteconfig;

import android.app.AppGlobals;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class k {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final Map<Application, k> sInstances = new WeakHashMap<>();

    private final Map<String, String> _values = new HashMap<>();
    private p _settings = new p.b().c();

    public static k f() {
        return sInstances.computeIfAbsent(AppGlobals.getInitialApplication(), a -> new k());
    }

    public Task<Boolean> c() {
        Log.i(TAG, "fetch (timeout " + _settings.a() + " s, minimum interval " + _settings.b() + " s): no new values");
        return Tasks.forResult(false);
    }

    public boolean d(String key) {
        // Only "true", in any letter case, reads as true here, while Firebase Remote Config
        // booleans also take "1", "yes" or "on".
        return Boolean.parseBoolean(i(key));
    }

    public double e(String key) {
        try {
            return Double.parseDouble(i(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long h(String key) {
        try {
            return Long.parseLong(i(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String i(String key) {
        String value = _values.get(key);
        return value != null ? value : "";
    }

    public void u(p settings) {
        _settings = settings;
        Log.i(TAG, "settings: fetch timeout " + settings.a() + " s, minimum fetch interval " + settings.b() + " s");
    }

    public void v(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            _values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Log.i(TAG, "defaults " + _values);
    }
}
