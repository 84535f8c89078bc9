// Stand-in for Firebase Installations' token result.
package com.google.firebase.installations;

public class m {
    private final String _token;

    m(String token) {
        _token = token;
    }

    public String b() {
        return _token;
    }
}
