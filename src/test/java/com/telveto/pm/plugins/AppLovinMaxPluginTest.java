/*
 * Exercises the "applovin" plugin. Init passes the consent option on in a local broadcast, and the
 * debugger can then be shown. Loaded interstitial and rewarded ads answer a revenue object when
 * shown. Showing before a load, or loading an empty unit id, answers an error.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telveto.cocosnativeboilerplate.cocos.AppActivity;
import com.telveto.pm.App;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLovinMaxPluginTest {

    @Test
    public void initBroadcastsConsentAndShowsTheDebugger() throws Exception {
        AppActivity activity = App.start();
        final List<Boolean> consent = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default here is true, so a recorded false can only come from the extra
                // itself.
                consent.add(intent.getBooleanExtra("consent", true));
            }
        }, new IntentFilter("AppLovinMaxPluginEventInit"));

        assertTrue(App.exec("applovin", "init", "{\"consent\":false}").contains(", true, null"));
        assertEquals("[false]", consent.toString());
        assertTrue(App.exec("applovin", "showMediationDebugger", "{}").contains(", true, null"));
        // Expects the second AppLovinSdk log entry to be the debugger's.
        assertTrue(ShadowLog.getLogsForTag("AppLovinSdk").get(1).msg.endsWith("debugger shown, mediation provider max"));
    }

    @Test
    public void showsInterstitialWithRevenue() throws Exception {
        App.start();
        assertTrue(App.exec("applovin", "loadInterstitialAd", "{\"adUnitId\":\"inter\"}").contains(", true, null"));

        // The show answer is the revenue object collected before the ad was hidden.
        JSONObject revenue = App.data(App.exec("applovin", "showInterstitialAd", "{}"));
        assertEquals(0.5, revenue.getDouble("amount"), 0);
    }

    @Test
    public void showsRewardedWithRevenue() throws Exception {
        App.start();
        assertTrue(App.exec("applovin", "loadRewardedAd", "{\"adUnitId\":\"rewarded-1\"}").contains(", true, null"));

        JSONObject revenue = App.data(App.exec("applovin", "showRewardedAd", "{}"));
        assertEquals(1.0, revenue.getDouble("amount"), 0);
        // The revenue names the loaded unit, so the id given to load reaches the answer.
        assertEquals("rewarded-1", revenue.getString("adUnitId"));
    }

    @Test
    public void failsToLoadAnEmptyUnitAndToShowWhenNotReady() throws Exception {
        App.start();
        // Showing before any load answers an error with null data, unlike an empty unit id, whose
        // error carries a quoted message.
        assertTrue(App.exec("applovin", "showInterstitialAd", "{}").contains(", false, null"));
        assertTrue(App.exec("applovin", "showRewardedAd", "{}").contains(", false, null"));
        assertTrue(App.exec("applovin", "loadInterstitialAd", "{\"adUnitId\":\"\"}").contains(", false, \""));
        assertTrue(App.exec("applovin", "loadRewardedAd", "{\"adUnitId\":\"\"}").contains(", false, \""));
    }
}
