// Stand-in for the Facebook SDK's set-up class (obfuscated name): initialised once per application, flags logged.
package com.facebook;

import android.app.ActivityThread;
import android.app.Application;
import android.util.Log;

public class l {
    public static final String TAG = "FacebookSdk";
    private static Application sInitialized;

    public static boolean w() {
        return sInitialized != null && sInitialized == ActivityThread.currentApplication();
    }

    public static void d() {
        sInitialized = ActivityThread.currentApplication();
        Log.i(TAG, "initialized");
    }

    /**
     * This and the two setters below only log the value and change no setting, unlike the Facebook
     * SDK.
     */
    public static void H(boolean value) {
        Log.i(TAG, "autoInitEnabled=" + value);
    }

    public static void I(boolean value) {
        Log.i(TAG, "autoLogAppEventsEnabled=" + value);
    }

    public static void F(boolean value) {
        Log.i(TAG, "advertiserIDCollectionEnabled=" + value);
    }
}
