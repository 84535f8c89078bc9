// Stand-in for Firebase Cloud Messaging: gives a registration token of its own making through a Task.
package com.google.firebase.messaging;

import android.app.AppGlobals;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class FirebaseMessaging {
    private static final Map<Application, FirebaseMessaging> sInstances = new WeakHashMap<>();

    private final String _token = UUID.randomUUID().toString();

    public static FirebaseMessaging f() {
        return sInstances.computeIfAbsent(AppGlobals.getInitialApplication(), a -> new FirebaseMessaging());
    }

    public Task<String> i() {
        Log.i("FirebaseMessaging", "token " + _token);
        return Tasks.forResult(_token);
    }
}
