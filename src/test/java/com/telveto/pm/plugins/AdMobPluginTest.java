/*
 * Drives the "ads" plugin through App.exec and checks its answers. Init sends a local consent
 * broadcast before it answers. Interstitial and rewarded ads load, then answer revenue when shown.
 * A missing app id, an empty unit id or an ad that was never loaded gives an error answer.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telveto.cocosnativeboilerplate.cocos.AppActivity;
import com.telveto.pm.App;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMobPluginTest {

    @Test
    public void initBroadcastsConsentFirstAndOpensTheInspector() throws Exception {
        AppActivity activity = App.start();
        final List<String> seen = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records the consent extra together with the number of bridge log entries at that
                // moment, so "true 0" shows the broadcast came before any answer reached the
                // bridge.
                seen.add(intent.getBooleanExtra("consent", false) + " " + ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).size());
            }
        }, new IntentFilter("AdMobPluginEventInit"));

        // With empty options the broadcast carries consent true.
        assertTrue(App.exec("ads", "init", "{}").contains(", true, null"));
        assertEquals("[true 0]", seen.toString());
        assertTrue(App.exec("ads", "showMediationDebugger", "{}").contains(", true, null"));
    }

    @Test
    public void showsInterstitialWithRevenue() throws Exception {
        App.start();
        // The load answers with null data, and isInterstitialLoaded is then only checked for a
        // success answer, not for its value.
        assertTrue(App.exec("ads", "loadInterstitial", "{\"idInterstitial\":\"interstitial-01\"}").contains(", true, null"));
        assertTrue(App.exec("ads", "isInterstitialLoaded", "{}").contains(", true, "));

        // showInterstitial answers with the revenue object, whose amount and ad unit id the next
        // lines check.
        JSONObject revenue = App.data(App.exec("ads", "showInterstitial", "{}"));
        assertEquals(1.5, revenue.getDouble("amount"), 0);
        assertEquals("interstitial-01", revenue.getString("adUnitId"));
    }

    @Test
    public void showsRewardedWithRevenue() throws Exception {
        App.start();
        assertTrue(App.exec("ads", "loadRewarded", "{\"idVideo\":\"video\"}").contains(", true, null"));
        assertTrue(App.exec("ads", "isRewardLoaded", "{}").contains(", true, "));

        JSONObject revenue = App.data(App.exec("ads", "showRewarded", "{}"));
        assertEquals(0.5, revenue.getDouble("amount"), 0);
    }

    @Test
    public void failsWithoutAppIdOrUnitAndShowsNothingBeforeLoad() throws Exception {
        AppActivity activity = App.start();
        // Removing the ads application id from the package metadata makes init answer an error
        // with null data.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("com.google.android.gms.ads.APPLICATION_ID");
        assertTrue(App.exec("ads", "init", "{}").contains(", false, null"));

        // An empty unit id fails the load with a quoted message, and each show then answers a
        // fixed not-loaded error.
        assertTrue(App.exec("ads", "loadInterstitial", "{\"idInterstitial\":\"\"}").contains(", false, \""));
        assertTrue(App.exec("ads", "isInterstitialLoaded", "{}").contains(", false, "));
        assertTrue(App.exec("ads", "showInterstitial", "{}").endsWith(", false, \"Interstitial Ad not loaded\");"));
        assertTrue(App.exec("ads", "loadRewarded", "{\"idVideo\":\"\"}").contains(", false, \""));
        assertTrue(App.exec("ads", "showRewarded", "{}").endsWith(", false, \"Rewarded Ad not loaded\");"));
    }
}
