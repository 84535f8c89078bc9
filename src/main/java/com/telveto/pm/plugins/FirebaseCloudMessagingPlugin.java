/*
 * When the activity is created, starts the task returned by FirebaseMessaging.f().i() and only
 * logs its outcome. A failure is logged as a warning with the task's exception. Success logs a
 * fixed message without the task's string, which is neither stored nor returned. init does nothing
 * but report success.
 */
package com.telveto.pm.plugins;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

public class FirebaseCloudMessagingPlugin extends Plugin {
    private static String TAG = "FirebaseCloudMessaging";

    public void init(PluginOption option, PluginResult result) throws Exception {
        result.success();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        FirebaseMessaging
                .f()
                .i()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // Returning early keeps the success log line from running for failed
                        // tasks.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        Log.d(TAG, "FCM token received");
                    }
                });
    }
}
