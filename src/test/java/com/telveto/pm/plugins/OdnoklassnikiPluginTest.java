/*
 * Tests the ok plugin's calls whose answers arrive through activity results. Login, invite,
 * suggest and posting start an activity, so exec returns null; the answer is read once Robolectric
 * delivers a result to that activity. loggedIn gives each test a session with token t1. The
 * remaining cases check that request answers from its method and params, and that cancelled or
 * unauthenticated calls answer errors.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OdnoklassnikiPluginTest {

    /**
     * Delivers the code and data as the result for the activity the plugin started most recently,
     * then returns the answer this produced. getNextStartedActivityForResult removes that entry
     * from the shadow's queue, so each call uses up one started activity.
     */
    private static String result(AppActivity activity, int code, Intent data) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, code, data);
        return App.answer();
    }

    private static AppActivity loggedIn() throws Exception {
        AppActivity activity = App.start();
        App.exec("ok", "init", "{\"appId\":\"12\",\"appKey\":\"k\"}");
        // Login has to open an activity first, so no answer exists yet.
        assertNull(App.exec("ok", "login", "{\"permissions\":[\"VALUABLE_ACCESS\"]}"));
        // The token put in the result intent comes back in the answer as access_token.
        assertEquals("t1", App.data(result(activity, Activity.RESULT_OK, new Intent().putExtra("access_token", "t1"))).getString("access_token"));
        return activity;
    }

    @Test
    public void logsInRestoresTheSessionAndLogsOut() throws Exception {
        AppActivity activity = loggedIn();
        // A session already exists, so login answers the stored token at once instead of null.
        assertEquals("t1", App.data(App.exec("ok", "login", "{}")).getString("access_token"));

        assertTrue(App.exec("ok", "logout", "{}").contains(", true, null"));
        assertNull(App.exec("ok", "login", "{}"));
        assertEquals("okauth://ok12", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("redirect_uri"));
    }

    @Test
    public void answersInviteSuggestAndPostingFromTheirResults() throws Exception {
        AppActivity activity = loggedIn();
        assertNull(App.exec("ok", "invite", "{\"text\":\"Join\"}"));
        assertEquals("a", App.data(result(activity, Activity.RESULT_OK, new Intent().putExtra("result", "a"))).getString("result"));
        assertNull(App.exec("ok", "suggest", "{}"));
        // A successful result with no data answers success with an empty object.
        assertTrue(result(activity, Activity.RESULT_OK, null).contains(", true, {}"));

        assertNull(App.exec("ok", "posting", "{\"attachment\":\"{\\\"media\\\":[]}\"}"));
        // peek leaves the started activity queued so that result can still deliver to it. The
        // attachment string given to posting must reach the intent extra unchanged.
        assertEquals("{\"media\":[]}", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("attachment"));
        assertTrue(result(activity, Activity.RESULT_OK, null).contains(", true, "));
    }

    @Test
    public void answersRequestFromMethodAndParams() throws Exception {
        loggedIn();
        org.json.JSONObject data = App.data(App.exec("ok", "request", "{\"method\":\"users.getInfo\",\"params\":{\"uids\":\"5\"}}"));
        assertEquals("users.getInfo", data.getString("method"));
        assertEquals("5", data.getJSONObject("params").getString("uids"));
    }

    @Test
    public void answersErrorsWhenCancelledOrNotLoggedIn() throws Exception {
        AppActivity activity = App.start();
        App.exec("ok", "init", "{\"appId\":\"12\",\"appKey\":\"k\"}");
        // Without a login, request fails at once with "not logged in" and starts no activity.
        assertTrue(App.exec("ok", "request", "{\"method\":\"users.getInfo\"}").contains(", false, \"not logged in\""));

        App.exec("ok", "login", "{}");
        // A cancelled result answers failure for login; for invite the message is "canceled".
        assertTrue(result(activity, Activity.RESULT_CANCELED, null).contains(", false, "));
        App.exec("ok", "invite", "{}");
        assertTrue(result(activity, Activity.RESULT_CANCELED, null).contains(", false, \"canceled\""));
    }
}
