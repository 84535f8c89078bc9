/*
 * Exercises the "facebook" plugin, whose login, game request and share calls answer only after an
 * activity started for result returns. The exec helper asserts that no answer has come yet, feeds
 * the started intent a result code, then reads the answer. start runs init and can log in first,
 * so later calls have a token.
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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookPluginTest {

    /**
     * Set by start and used by exec to reach the shadowed activity.
     */
    private AppActivity _activity;

    private String exec(String method, String options, int resultCode) {
        // A null answer shows that the call is waiting on the started activity.
        assertNull(App.exec("facebook", method, options));
        ShadowActivity.IntentForResult started = shadowOf(_activity).getNextStartedActivityForResult();
        // The result code decides the outcome: RESULT_OK completes the call, while RESULT_CANCELED
        // gives an error answer, as answersErrors checks for login.
        shadowOf(_activity).receiveResult(started.intent, resultCode, new Intent());
        return App.answer();
    }

    private JSONObject start(boolean login) throws Exception {
        _activity = App.start();
        assertTrue(App.exec("facebook", "init", "{}").contains(", true, null"));
        // The repeated "email" is collapsed, so the token lists two permissions.
        return login ? App.data(exec("login", "{\"permissions\":[\"email\",\"email\",\"public_profile\"]}", Activity.RESULT_OK)) : null;
    }

    @Test
    public void logsInKeepsTheTokenAndLogsOut() throws Exception {
        JSONObject token = start(true);
        assertEquals(2, token.getJSONArray("permissions").length());
        assertTrue(token.getString("permissions").contains("public_profile"));
        // A second login while a token is kept answers at once with the same user, without
        // starting an activity.
        assertEquals(token.getString("userId"), App.data(App.exec("facebook", "login", "{}")).getString("userId"));

        assertTrue(App.exec("facebook", "logout", "{}").contains(", true, null"));
        // After logout, login again waits on an activity, so its answer is null.
        assertNull(App.exec("facebook", "login", "{}"));
    }

    @Test
    public void logsEvents() throws Exception {
        start(false);
        assertTrue(App.exec("facebook", "logEvent", "{\"event\":\"level_up\",\"params\":{\"level\":3}}").contains(", true, null"));
        // The params object becomes a Bundle, shown as {level=3} in the logged event.
        assertTrue(ShadowLog.getLogsForTag("FacebookAppEvents").get(0).msg.contains("level_up Bundle[{level=3}]"));
    }

    @Test
    public void answersGraphRequests() throws Exception {
        JSONObject token = start(true);
        JSONObject data = App.data(App.exec("facebook", "graphRequest", "{\"path\":\"me\",\"params\":{\"fields\":\"id,name\"}}"));
        assertEquals("me", data.getString("path"));
        assertEquals("id,name", data.getString("fields"));
        assertEquals(token.getString("userId"), data.getString("userId"));
    }

    @Test
    public void sendsGameRequests() throws Exception {
        start(false);
        // Recipients come back in the same order, and a non-empty request id is expected.
        JSONObject data = App.data(exec("gameRequest", "{\"message\":\"Help\",\"recipients\":[\"7\",\"9\"],\"actionType\":\"ASKFOR\",\"objectId\":\"life\"}", Activity.RESULT_OK));
        assertTrue(data.getString("requestId").length() > 0);
        assertEquals("[\"7\",\"9\"]", data.getJSONArray("recipients").toString());
    }

    @Test
    public void sharesLinks() throws Exception {
        start(false);
        assertTrue(exec("shareLink", "{\"url\":\"https://example.com/game\"}", Activity.RESULT_OK).contains(", true, null"));
    }

    @Test
    public void answersErrors() throws Exception {
        start(false);
        assertTrue(exec("login", "{}", Activity.RESULT_CANCELED).contains(", false, null"));
        assertTrue(App.exec("facebook", "graphRequest", "{\"path\":\"me\",\"params\":{}}").contains(", false, null"));
        // An unknown actionType such as GIFT fails with the enum lookup message and never reaches
        // an activity.
        assertTrue(App.exec("facebook", "gameRequest", "{\"message\":\"Hi\",\"actionType\":\"GIFT\"}").contains("No enum constant"));
        // An ftp URL fails at once with null data.
        assertTrue(App.exec("facebook", "shareLink", "{\"url\":\"ftp://example.com\"}").contains(", false, null"));
    }
}
