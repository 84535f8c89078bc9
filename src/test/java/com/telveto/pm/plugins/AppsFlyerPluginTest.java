/*
 * Checks that the "appsflyer" plugin starts with a key and the app package at init, then logs the
 * user id and then an event with its parameters, in that order.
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
public class AppsFlyerPluginTest {

    @Test
    public void startsWithTheManifestKeyAndSendsEventsForTheUser() {
        App.start();
        assertTrue(App.exec("appsflyer", "init", "{}").endsWith(", true, null);"));
        assertTrue(App.exec("appsflyer", "setUserId", "{\"userId\":\"u1\"}").endsWith(", true, null);"));
        assertTrue(App.exec("appsflyer", "trackEvent", "{\"event\":\"purchase\",\"params\":{\"price\":2}}").endsWith(", true, null);"));

        StringBuilder log = new StringBuilder();
        ShadowLog.getLogsForTag("AppsFlyer").forEach(item -> log.append(item.msg).append('\n'));
        // The event line repeats the key and the customer user id, so the id set earlier is
        // attached to later events; the params {"price":2} appear as {price=2}.
        assertEquals("start key appsflyer-dev-key app com.telveto.cocosnativeboilerplate\ncustomer user id u1\n"
                + "event purchase {price=2} key appsflyer-dev-key customer user id u1\n", log.toString());
    }
}
