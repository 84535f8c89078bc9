// Stand-in for Xsolla Login's device-id login callback.
package com.xsolla.android.login.callback;

public interface AuthViaDeviceIdCallback {
    void onSuccess();

    void onError(Throwable throwable, String errorMessage);
}
