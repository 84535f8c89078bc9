// Stand-in for the VK SDK's authorisation result.
package com.vk.api.sdk.p;

public class a {
    private final int _userId;

    public a(int userId) {
        _userId = userId;
    }

    public int d() {
        return _userId;
    }
}
