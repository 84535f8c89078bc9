/*
 * Checks the "analytics" plugin's logged calls. Collection stays off until init, so an earlier
 * event is logged as not collected. After init, events, screen, user id and user property are
 * logged in call order. The exec helper fails with the answer text whenever a call does not
 * succeed.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telveto.pm.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsPluginTest {

    private static String exec(String method, String options) {
        String answer = App.exec("analytics", method, options);
        assertTrue(answer, answer.contains(", true, "));
        return answer;
    }

    @Test
    public void collectsAfterInitAndKeepsEventsUserAndScreen() {
        App.start();
        exec("logEvent", "{\"event\":\"early\"}");
        exec("init", "{}");
        exec("logEvent", "{\"event\":\"level\",\"params\":{\"s\":\"a\",\"i\":7,\"d\":1.5,\"b\":true}}");
        exec("logEvent", "{\"event\":\"plain\"}");
        exec("setScreenName", "{\"screenName\":\"Shop\",\"screenClass\":\"ShopScene\"}");
        exec("setUserId", "{\"userId\":\"u1\"}");
        exec("setUserProperty", "{\"key\":\"tier\",\"value\":\"gold\"}");

        StringBuilder log = new StringBuilder();
        ShadowLog.getLogsForTag("FirebaseAnalytics").forEach(item -> log.append(item.msg).append('\n'));
        // Everything before the level event must be exactly the disabled state, the uncollected
        // early event and the switch to enabled.
        assertEquals("collection enabled false\nnot collected: event early Bundle[{}]\ncollection enabled true\n", log.substring(0, log.indexOf("event level")));
        String level = log.substring(log.indexOf("event level"), log.indexOf("\nevent plain"));
        // String, integer and double params are kept, while the boolean param b is dropped from
        // the Bundle.
        assertTrue(level, level.contains("s=a") && level.contains("i=7") && level.contains("d=1.5") && !level.contains("b="));
        assertTrue(log.toString().endsWith("event plain Bundle[{}]\nscreen Shop class ShopScene in AppActivity\nuser id u1\nuser property tier=gold\n"));
    }

    @Test
    public void answersAnInstallToken() throws Exception {
        App.start();
        // Only checks that the token is not empty.
        assertFalse(App.data(exec("getInstallToken", "{}")).getString("token").isEmpty());
    }
}
