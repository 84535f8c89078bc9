/*
 * Checks the mytarget ad plugin through App.exec. It covers init, then load followed by show for
 * interstitial and rewarded ads, and consent and location tracking reaching the SDK as seen in its
 * log tags. It also checks the failures for slot 0 and for a show before any load.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telveto.pm.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyTargetPluginTest {

    @Test
    public void showsLoadedInterstitialAndRewardedAds() throws Exception {
        App.start();
        // Only the success flag and null data are checked, so contains is used rather than
        // endsWith.
        assertTrue(App.exec("mytarget", "init", "{}").contains(", true, null"));
        assertTrue(App.exec("mytarget", "loadInterstitial", "{\"slotId\":6481}").contains(", true, null"));
        assertTrue(App.exec("mytarget", "showInterstitial", "{}").contains(", true, null"));
        assertTrue(App.exec("mytarget", "loadRewarded", "{\"slotId\":45101}").contains(", true, null"));
        assertTrue(App.exec("mytarget", "showRewarded", "{}").contains(", true, null"));
    }

    @Test
    public void passesConsentAndTrackingToTheSdk() throws Exception {
        App.start();
        assertTrue(App.exec("mytarget", "setUserConsent", "{\"consent\":true}").contains(", true, null"));
        // The first log line under MyTargetPrivacy must echo the consent value that was passed.
        assertEquals("setUserConsent true", ShadowLog.getLogsForTag("MyTargetPrivacy").get(0).msg);
        assertTrue(App.exec("mytarget", "setTrackingLocation", "{\"tracking\":true}").contains(", true, null"));
        // The first line under MyTargetManager must include the tracking flag as
        // trackingLocation=true.
        assertTrue(ShadowLog.getLogsForTag("MyTargetManager").get(0).msg.contains("trackingLocation=true"));
    }

    @Test
    public void failsToLoadSlotZeroAndToShowBeforeLoad() throws Exception {
        App.start();
        // Nothing has been loaded in this test, so both show calls answer failure.
        assertTrue(App.exec("mytarget", "showInterstitial", "{}").contains(", false, null"));
        assertTrue(App.exec("mytarget", "showRewarded", "{}").contains(", false, null"));
        // Slot id 0 makes load fail for both ad kinds.
        assertTrue(App.exec("mytarget", "loadInterstitial", "{\"slotId\":0}").contains(", false, null"));
        assertTrue(App.exec("mytarget", "loadRewarded", "{\"slotId\":0}").contains(", false, null"));
    }
}
