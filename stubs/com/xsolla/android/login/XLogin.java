// Stand-in for Xsolla Login: device-id login that issues a token for the project and device.
package com.xsolla.android.login;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.xsolla.android.login.callback.AuthViaDeviceIdCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class XLogin {
    private static Context sContext;
    private static LoginConfig sConfig;
    private static String sToken;

    public static void init(Context context, LoginConfig config) {
        sContext = context.getApplicationContext();
        sConfig = config;
        sToken = null;
    }

    public static void authenticateViaDeviceId(AuthViaDeviceIdCallback callback, boolean withLogout) {
        String deviceId = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null) {
            callback.onError(null, "No device id");
            return;
        }
        Log.i("XLogin", "device login " + deviceId + " in project " + sConfig.getProjectId());
        // No server is called and withLogout is ignored: the token is Base64 text of the project
        // id, the device id and a random UUID, not a JWT issued by Xsolla.
        String claims = sConfig.getProjectId() + ":" + deviceId + ":" + UUID.randomUUID();
        sToken = Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        callback.onSuccess();
    }

    public static String getToken() {
        return sToken;
    }
}
