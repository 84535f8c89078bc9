package com.telveto.pm.plugins;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

/**
 * Sets up AppsFlyer at application start with the app ID read from manifest metadata, then starts
 * tracking on init and forwards the user ID and events from plugin calls.
 */
public class AppsFlyerPlugin extends Plugin {

    public void init(PluginOption option, PluginResult result) throws Exception {
        // Relies on onApplicationCreate having already called AppsFlyerLib.init with the key.
        AppsFlyerLib.getInstance().start(getActivity().getApplicationContext());

        result.success();
    }

    @Override
    public void onApplicationCreate(Application application) {
        // super stores the Application that getApplicationMetaData reads; without it the lookup
        // fails and an empty Bundle comes back.
        super.onApplicationCreate(application);

        // A missing key gives a null app key, which is passed straight to init.
        String appKey = getApplicationMetaData().getString("com.telveto.pm.APPSFLYER_APP_ID");

        AppsFlyerLib.getInstance().init(appKey, null, application);
    }

    public void setUserId(PluginOption option, PluginResult result) throws Exception {
        AppsFlyerLib.getInstance().setCustomerUserId(option.getString("userId"));
        result.success();
    }

    public void trackEvent(PluginOption option, PluginResult result) throws Exception {
        AppsFlyerLib.getInstance().logEvent(getActivity(), option.getString("event"), option.getObject("params"));
        result.success();
    }
}
