// Stand-in for Firebase Analytics: keeps and logs what it is given, with no server to send it to.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final Map<Context, FirebaseAnalytics> sInstances = new WeakHashMap<>();

    private boolean _collectionEnabled = true;
    private String _userId;
    private String _screenName;
    private final Map<String, String> _userProperties = new HashMap<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return sInstances.computeIfAbsent(context.getApplicationContext(), c -> new FirebaseAnalytics());
    }

    public void b(String name, Bundle params) {
        Log.i(TAG, (_collectionEnabled ? "event " : "not collected: event ") + name + " " + params);
    }

    public void c(boolean enabled) {
        _collectionEnabled = enabled;
        Log.i(TAG, "collection enabled " + enabled);
    }

    public void d(String userId) {
        _userId = userId;
        Log.i(TAG, "user id " + userId);
    }

    public void e(String name, String value) {
        _userProperties.put(name, value);
        Log.i(TAG, "user property " + name + "=" + value);
    }

    /**
     * Only stores and logs the name, with no main-thread check, though Firebase Analytics expects
     * this call on the main thread.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        _screenName = screenName;
        Log.i(TAG, "screen " + screenName + " class " + screenClass + " in " + activity.getClass().getSimpleName());
    }
}
