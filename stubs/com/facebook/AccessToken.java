// Stand-in for the Facebook SDK's access token: user id and permissions; the current one is kept per application.
package com.facebook;

import android.app.ActivityThread;
import android.app.Application;

import java.util.Set;

public class AccessToken {
    private static Application sApplication;
    private static AccessToken sCurrent;

    private final String _userId;
    private final Set<String> _permissions;

    public AccessToken(String userId, Set<String> permissions) {
        _userId = userId;
        _permissions = permissions;
    }

    public static AccessToken d() {
        return sApplication == ActivityThread.currentApplication() ? sCurrent : null;
    }

    public static void setCurrent(AccessToken token) {
        sApplication = ActivityThread.currentApplication();
        sCurrent = token;
    }

    public String q() {
        return _userId;
    }

    public Set<String> n() {
        return _permissions;
    }
}
