/*
 * Answers device queries from plugin callers: each public method that takes a PluginOption and a
 * PluginResult builds a JSONObject and hands it to result.success, while the no-argument
 * getDeviceId and getNetworkStatus compute the raw values that their wrappers send. Status values
 * travel as the small integer codes declared at the top of the class. The only state kept across
 * calls is the device id cached in the app's "user_preferences" SharedPreferences, and
 * requestNotificationPermission is the one method that opens a screen instead of just reading
 * data.
 */
package com.telveto.pm.plugins;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.DisplayCutout;

import androidx.core.app.NotificationManagerCompat;

import com.safedk.android.utils.Logger;
import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevicePlugin extends Plugin {

    /**
     * Integer codes written under the "status" key of app tracking results.
     */
    private static int APP_TRACKING_STATUS_NOT_DETERMINED = 0;
    private static int APP_TRACKING_STATUS_RESTRICTED = 1;
    private static int APP_TRACKING_STATUS_DENIED = 2;
    private static int APP_TRACKING_STATUS_AUTHORIZED = 3;

    /**
     * Codes returned by getNetworkStatus, followed by the codes sent by getNotificationStatus;
     * callers receive these integers, not names.
     */
    private static int CONNECTION_TYPE_NOT_CONNECTED = 0;
    private static int CONNECTION_TYPE_WIFI = 1;
    private static int CONNECTION_TYPE_MOBILE = 2;
    private static int NOTIFICATION_STATUS_DISABLED = 0;
    private static int NOTIFICATION_STATUS_ENABLED = 1;
    private static int NOTIFICATION_STATUS_UNSETTLED = 2;

    public String getDeviceId() {
        // The id is cached in private preferences, so later calls skip the Settings lookup and
        // keep returning the first value stored.
        SharedPreferences preferences = getActivity().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        String androidId = preferences.getString("android_id", null);
        if (null != androidId) {
            return androidId;
        }

        // Reached on the first call, or when the cache has no entry. If Settings returns null,
        // putString with null removes the key, so the next call reads Settings again.
        androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        preferences.edit().putString("android_id", androidId).apply();
        return androidId;
    }

    public int getNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked: Wi-Fi maps to 1, mobile to 2, and any other type
        // such as Ethernet, or no active network at all, falls through to 0.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (null != info) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return CONNECTION_TYPE_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return CONNECTION_TYPE_MOBILE;
            }
        }

        return CONNECTION_TYPE_NOT_CONNECTED;
    }

    // Android has no app tracking prompt, so tracking is always reported as authorized.
    public void getAppTrackingStatus(PluginOption option, PluginResult result) throws Exception {
        JSONObject data = new JSONObject();
        data.put("status", APP_TRACKING_STATUS_AUTHORIZED);
        result.success(data);
    }

    public void getDeviceId(PluginOption option, PluginResult result) throws Exception {
        // Sends {"id": ...} using the cached or freshly read value from the no-argument
        // getDeviceId.
        JSONObject data = new JSONObject().put("id", getDeviceId());
        result.success(data);
    }

    public void getNetworkStatus(PluginOption option, PluginResult result) throws Exception {
        // Sends {"status": 0, 1 or 2} from the no-argument getNetworkStatus.
        JSONObject data = new JSONObject().put("status", getNetworkStatus());
        result.success(data);
    }

    public void getNotificationStatus(PluginOption option, PluginResult result) throws Exception {
        JSONObject data = new JSONObject();
        NotificationManagerCompat compat = NotificationManagerCompat.from(getActivity());
        // Two outcomes are reported here: 1 when notifications are enabled for the app, otherwise
        // 0.
        if(compat.areNotificationsEnabled()) {
            data.put("status", NOTIFICATION_STATUS_ENABLED);
        } else {
            data.put("status", NOTIFICATION_STATUS_DISABLED);
        }

        result.success(data);
    }

    public void getSystemInfo(PluginOption option, PluginResult result) throws Exception {
        JSONObject data = new JSONObject();

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryInfo fills the MemoryInfo passed in; its totalMem, in bytes, becomes the "ram"
        // value.
        activityManager.getMemoryInfo(memory);

        data.put("osName", "Android");
        data.put("osVersion", Build.VERSION.RELEASE);
        data.put("device", Build.MODEL);
        data.put("ram", memory.totalMem);

        // Language and country come from the process default locale, for example "en" and "US".
        Locale locale = Locale.getDefault();
        data.put("localeLanguage", locale.getLanguage());
        data.put("localeCountry", locale.getCountry());

        ArrayList<String> features = new ArrayList<>();
        // The features array holds "HPE" only when the package manager reports that system
        // feature; otherwise an empty array is sent.
        if (getApplication().getPackageManager().hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE")) {
            features.add("HPE");
        }
        data.put("features", new JSONArray(features));

        result.success(data);
    }

    @TargetApi(Build.VERSION_CODES.P)
    public void getWindowSafeArea(PluginOption option, PluginResult result) throws Exception {
        // Below Android 9 the cutout is null without touching the window; on newer releases it is
        // read from the root view's window insets.
        DisplayCutout displayCutout = Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? null : getActivity().getWindow().getDecorView().getRootView().getRootWindowInsets().getDisplayCutout();
        JSONObject data = new JSONObject();
        // Zeros are written first so a display without a cutout, or a release before Android 9,
        // still returns all four keys.
        data.put("bottom", 0);
        data.put("top", 0);
        data.put("left", 0);
        data.put("right", 0);

        if (null != displayCutout) {
            // put replaces the zero written earlier under the same key, so each side carries the
            // cutout's safe inset in pixels.
            data.put("bottom", displayCutout.getSafeInsetBottom());
            data.put("top", displayCutout.getSafeInsetTop());
            data.put("left", displayCutout.getSafeInsetLeft());
            data.put("right", displayCutout.getSafeInsetRight());
        }

        result.success(data);
    }

    public void requestAppTracking(PluginOption option, PluginResult result) throws Exception {
        JSONObject data = new JSONObject();
        // Mirrors getAppTrackingStatus: no prompt is shown and the authorized code is returned at
        // once.
        data.put("status", APP_TRACKING_STATUS_AUTHORIZED);
        result.success(data);
    }

    // Opens the system notification settings screen for this app.
    public void requestNotificationPermission(PluginOption option, PluginResult result) throws Exception {
        Context context = getActivity();
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        // Android 8.0 and later read the package from the platform extra key; older releases use
        // the "app_package" and "app_uid" extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent.putExtra("app_package", context.getPackageName())
                .putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // result.success runs right after the settings screen is started, so the caller learns
        // nothing about what the user changes there; getNotificationStatus has to be called again
        // to see the outcome.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        result.success();
    }

    /**
     * Logs the call through the imported Logger, then starts the activity only when the intent is
     * non-null.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");   
        if(intent != null) {
            context.startActivity(intent);
        }
    }
}
