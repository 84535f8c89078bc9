/*
 * Tests the vk plugin. Login starts an activity whose result carries the token and user id; later
 * logins answer at once while the session lasts, and logout ends it. Request answers with its
 * method and params, and comma-separated values are split into arrays. Without a login, request
 * fails, and a cancelled login answers failure with null data.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telveto.cocosnativeboilerplate.cocos.AppActivity;
import com.telveto.pm.App;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VkontaktePluginTest {

    /**
     * Delivers the result to the most recently started activity, removing it from the shadow's
     * queue, and returns the answer this produced.
     */
    private static String result(AppActivity activity, int code, Intent data) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, code, data);
        return App.answer();
    }

    private static AppActivity loggedIn() throws Exception {
        AppActivity activity = App.start();
        assertTrue(App.exec("vk", "init", "{}").contains(", true, null"));
        // The permission names are upper-cased into the scopes extra and "unknown" is dropped,
        // leaving FRIENDS and WALL. The comparison uses sets, so order does not matter.
        assertNull(App.exec("vk", "login", "{\"permissions\":[\"friends\",\"wall\",\"unknown\"]}"));
        assertEquals(new HashSet<>(Arrays.asList("FRIENDS", "WALL")),
                new HashSet<>(shadowOf(activity).peekNextStartedActivityForResult().intent.getStringArrayListExtra("scopes")));
        Intent token = new Intent().putExtra("access_token", "t").putExtra("user_id", 42);
        // The user_id given as the int 42 in the intent comes back as userId.
        assertEquals(42, App.data(result(activity, Activity.RESULT_OK, token)).getInt("userId"));
        return activity;
    }

    @Test
    public void logsInAnswersAtOnceWhenLoggedInAndLogsOut() throws Exception {
        loggedIn();
        // While logged in, login answers success at once instead of returning null.
        assertTrue(App.exec("vk", "login", "{\"permissions\":[]}").contains(", true, null"));

        assertTrue(App.exec("vk", "logout", "{}").contains(", true, null"));
        // After logout, login again waits for an activity result.
        assertNull(App.exec("vk", "login", "{\"permissions\":[]}"));
    }

    @Test
    public void answersRequestWithCommaSeparatedValuesSplit() throws Exception {
        loggedIn();
        JSONObject data = App.data(App.exec("vk", "request", "{\"method\":\"users.get\",\"params\":{\"user_ids\":\"1,2,3\",\"fields\":\"photo\"}}"));
        assertEquals("users.get", data.getString("method"));
        // "1,2,3" splits into three elements, and "photo", which has no comma, still becomes a
        // one-element array.
        assertEquals(3, data.getJSONObject("params").getJSONArray("user_ids").length());
        assertEquals("photo", data.getJSONObject("params").getJSONArray("fields").getString(0));
    }

    @Test
    public void answersErrorsWhenCancelledOrNotLoggedIn() throws Exception {
        AppActivity activity = App.start();
        assertTrue(App.exec("vk", "request", "{\"method\":\"users.get\",\"params\":{}}").contains(", false, \"not logged in\""));

        assertNull(App.exec("vk", "login", "{\"permissions\":[]}"));
        // A cancelled login answers failure with null data, unlike ok's "canceled" message.
        assertTrue(result(activity, Activity.RESULT_CANCELED, null).contains(", false, null"));
    }
}
