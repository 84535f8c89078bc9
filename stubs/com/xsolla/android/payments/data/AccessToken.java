// Stand-in for Xsolla Payments' order access token.
package com.xsolla.android.payments.data;

public class AccessToken {
    private final String _token;

    public AccessToken(String token) {
        _token = token;
    }

    public String getToken() {
        return _token;
    }
}
