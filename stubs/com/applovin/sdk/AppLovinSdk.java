// Stand-in for the AppLovin SDK: one instance per application; init answers at once; the debugger is logged.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

public class AppLovinSdk {
    private static final Map<Context, AppLovinSdk> INSTANCES = new WeakHashMap<>();

    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCES.computeIfAbsent(context.getApplicationContext(), c -> new AppLovinSdk());
    }

    /**
     * The listener is called at once, before this returns, whereas the AppLovin SDK calls it once
     * initialisation finishes.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        Log.i("AppLovinSdk", "initialized, mediation provider " + getInstance(context).mediationProvider);
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    /**
     * This only logs, where the AppLovin SDK opens the mediation debugger screen.
     */
    public void showMediationDebugger() {
        Log.i("AppLovinSdk", "mediation debugger shown, mediation provider " + mediationProvider);
    }
}
