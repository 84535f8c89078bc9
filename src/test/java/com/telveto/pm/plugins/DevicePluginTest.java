/*
 * Drives the "device" plugin against Robolectric's shadowed system services. It covers system
 * info, safe area and tracking status, a device id that keeps its first value, network status from
 * the active connection, and notification status together with the settings screen opened to
 * request permission.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.telveto.cocosnativeboilerplate.cocos.AppActivity;
import com.telveto.pm.App;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DevicePluginTest {

    @Test
    public void answersSystemInfoSafeAreaAndTracking() throws Exception {
        AppActivity activity = App.start();
        // Turning on this system feature makes getSystemInfo list "HPE" first in its features
        // array.
        shadowOf(activity.getPackageManager()).setSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE", true);

        JSONObject info = App.data(App.exec("device", "getSystemInfo", "{}"));
        assertEquals("Android", info.getString("osName"));
        assertEquals("HPE", info.getJSONArray("features").getString(0));

        // Expects a top inset of 0 in the test window.
        assertEquals(0, App.data(App.exec("device", "getWindowSafeArea", "{}")).getInt("top"));
        // requestAppTracking answers the same status 3 that getAppTrackingStatus gives in
        // HostTest.
        assertEquals(3, App.data(App.exec("device", "requestAppTracking", "{}")).getInt("status"));
    }

    @Test
    public void keepsTheFirstDeviceId() throws Exception {
        AppActivity activity = App.start();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "first");
        assertEquals("first", App.data(App.exec("device", "getDeviceId", "{}")).getString("id"));

        // Changing ANDROID_ID after the first read does not change the answer, so the first id is
        // kept across calls.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "second");
        assertEquals("first", App.data(App.exec("device", "getDeviceId", "{}")).getString("id"));
    }

    @Test
    public void reportsNetworkStatus() throws Exception {
        AppActivity activity = App.start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The status codes traced here are: Wi-Fi gives 1, mobile gives 2, and no active network
        // gives 0.
        assertEquals(1, App.data(App.exec("device", "getNetworkStatus", "{}")).getInt("status"));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, App.data(App.exec("device", "getNetworkStatus", "{}")).getInt("status"));

        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, App.data(App.exec("device", "getNetworkStatus", "{}")).getInt("status"));
    }

    @Test
    public void reportsAndRequestsNotificationPermission() throws Exception {
        AppActivity activity = App.start();

        assertEquals(1, App.data(App.exec("device", "getNotificationStatus", "{}")).getInt("status"));
        // With notifications disabled, the status drops from 1 to 0.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(0, App.data(App.exec("device", "getNotificationStatus", "{}")).getInt("status"));

        // The request answers success with null data at once and opens the app notification
        // settings for this package.
        assertTrue(App.exec("device", "requestNotificationPermission", "{}").contains(", true, null"));
        // Takes the intent the request started, whose action and package extra are checked below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started.getAction());
        assertEquals(activity.getPackageName(), started.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
