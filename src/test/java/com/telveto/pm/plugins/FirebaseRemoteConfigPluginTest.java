/*
 * Drives the remoteconfig plugin through App.exec with JSON arguments: init sets defaults and
 * fetch settings, fetch follows, and typed getters read values back from those defaults. A second
 * case checks that fetch answers failure when init was not called first.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telveto.pm.App;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRemoteConfigPluginTest {

    /**
     * Sends the key as the only argument and checks that the answer echoes it, so each getter
     * answers with both the key and its value.
     */
    private static JSONObject get(String method, String key) throws Exception {
        JSONObject data = App.data(App.exec("remoteconfig", method, "{\"key\":\"" + key + "\"}"));
        assertEquals(key, data.getString("key"));
        return data;
    }

    @Test
    public void answersFromTheDefaultsAfterInitAndFetch() throws Exception {
        App.start();
        assertTrue(App.exec("remoteconfig", "init", "{\"defaults\":{\"on\":true,\"rate\":1.5,\"lives\":5},\"fetchTimeout\":10,\"fetchInterval\":0}").endsWith(", true, null);"));
        assertTrue(App.exec("remoteconfig", "fetch", "{}").endsWith(", true, null);"));
        // Index 2 is the third log line under the tag, and it must carry the timeout and interval
        // that were passed to init.
        assertTrue(ShadowLog.getLogsForTag("FirebaseRemoteConfig").get(2).msg.startsWith("fetch (timeout 10 s, minimum interval 0 s)"));

        assertTrue(get("getBoolean", "on").getBoolean("value"));
        assertEquals(1.5, get("getDouble", "rate").getDouble("value"), 0);
        assertEquals(5, get("getInteger", "lives").getLong("value"));
        // The integer default 5 reads back as the text "5" through getString.
        assertEquals("5", get("getString", "lives").getString("value"));
    }

    @Test
    public void fetchBeforeInitFails() {
        App.start();
        assertTrue(App.exec("remoteconfig", "fetch", "{}").endsWith(", false, null);"));
    }
}
