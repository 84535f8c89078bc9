// Stand-in for myTarget's manager: logs the SDK config it is given.
package com.my.target.common;

import android.util.Log;

public class MyTargetManager {
    public static void setSdkConfig(MyTargetConfig config) {
        Log.i("MyTargetManager", "setSdkConfig " + config);
    }
}
