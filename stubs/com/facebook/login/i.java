// Stand-in for the Facebook SDK's login result (obfuscated name): carries the new access token.
package com.facebook.login;

import com.facebook.AccessToken;

public class i {
    private final AccessToken _token;

    public i(AccessToken token) {
        _token = token;
    }

    public AccessToken a() {
        return _token;
    }
}
