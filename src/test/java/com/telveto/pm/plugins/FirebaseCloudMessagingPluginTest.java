/*
 * Starts the app and lets queued work run, then checks that the messaging plugin logged receipt of
 * a token before anything else under its tag, and that its init call answers success.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telveto.pm.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCloudMessagingPluginTest {

    @Test
    public void fetchesTheTokenAtStartAndInitSucceeds() {
        App.start();
        // idle must run before the log is read, or the token message may not have been written
        // yet.
        App.idle();
        assertEquals("FCM token received", ShadowLog.getLogsForTag("FirebaseCloudMessaging").get(0).msg);
        assertTrue(App.exec("messaging", "init", "{}").endsWith(", true, null);"));
    }
}
