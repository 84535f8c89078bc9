// Stand-in for the Facebook SDK's app-events logger (obfuscated name): logs each event with its parameters.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class g_2 {
    public static final String TAG = "FacebookAppEvents";

    private final String _packageName;

    private g_2(Context context) {
        _packageName = context.getPackageName();
    }

    public static g_2 c(Context context) {
        return new g_2(context);
    }

    public void b(String event, Bundle params) {
        Log.i(TAG, _packageName + " " + event + " " + params);
    }
}
