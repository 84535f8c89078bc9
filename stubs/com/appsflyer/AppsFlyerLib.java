// Stand-in for the AppsFlyer SDK: keeps its key and customer user id and logs what it would send.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib sInstance = new AppsFlyerLib();

    private String _key;
    private String _customerUserId;

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    public void init(String key, Object conversionListener, Context context) {
        _key = key;
        _customerUserId = null;
        Log.i(TAG, "init key " + key);
    }

    public void start(Context context) {
        Log.i(TAG, "start key " + _key + " app " + context.getPackageName());
    }

    public void setCustomerUserId(String userId) {
        _customerUserId = userId;
        Log.i(TAG, "customer user id " + userId);
    }

    /**
     * This only logs the event on the device, where the AppsFlyer SDK sends it to its servers.
     */
    public void logEvent(Context context, String name, Map<String, Object> values) {
        Log.i(TAG, "event " + name + " " + values + " key " + _key + " customer user id " + _customerUserId);
    }
}
