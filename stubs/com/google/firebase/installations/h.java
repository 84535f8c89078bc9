// Stand-in for Firebase Installations: gives a token of its own making through a Task.
package com.google.firebase.installations;

import android.app.AppGlobals;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class h {
    private static final Map<Application, h> sInstances = new WeakHashMap<>();

    private String _token;

    public static h l() {
        return sInstances.computeIfAbsent(AppGlobals.getInitialApplication(), a -> new h());
    }

    public Task<m> a(boolean forceRefresh) {
        // The token is a local random UUID with no expiry, unlike Firebase installation auth
        // tokens, which expire; only forceRefresh replaces it.
        if (forceRefresh || _token == null) {
            _token = UUID.randomUUID().toString();
            Log.i("FirebaseInstallations", "token " + _token);
        }
        return Tasks.forResult(new m(_token));
    }
}
