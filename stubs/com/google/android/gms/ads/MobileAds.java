// Stand-in for Google Mobile Ads' entry point: initialises from the manifest's app id; the inspector closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    private static final String APPLICATION_ID = "com.google.android.gms.ads.APPLICATION_ID";

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("MobileAds", e);
        }
        String appId = metaData == null ? null : metaData.getString(APPLICATION_ID);
        Log.i("MobileAds", "initialize " + appId);
        Map<String, AdapterStatus> map = new HashMap<>();
        // The map holds one entry, keyed by this class's name, instead of one per adapter. A
        // missing or empty app id only gives NOT_READY, while Google Mobile Ads throws at start-up
        // when the manifest lacks it.
        map.put(MobileAds.class.getName(), new AdapterStatus(appId == null || appId.isEmpty() ? AdapterStatus.State.NOT_READY : AdapterStatus.State.READY));
        listener.onInitializationComplete(new InitializationStatus(map));
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        Log.i("MobileAds", "ad inspector opened and closed");
        // No inspector is shown: the listener is called at once with a null error.
        listener.onAdInspectorClosed(null);
    }
}
