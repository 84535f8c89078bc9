/*
 * Checks notification scheduling through Robolectric's alarm manager shadow. Add schedules an
 * alarm delay seconds ahead, and firing that alarm posts a notification under the given id. Adding
 * the same id again leaves a single alarm, and cancel removes it.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import com.telveto.cocosnativeboilerplate.cocos.AppActivity;
import com.telveto.pm.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationPluginTest {

    @Test
    public void postsTheNotificationWhenTheAlarmFires() throws Exception {
        AppActivity activity = App.start();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // loadLabel prefers nonLocalizedLabel, so it is cleared; the app label then comes from
        // android.R.string.ok, which the channel name must match below.
        activity.getApplicationInfo().nonLocalizedLabel = null;
        activity.getApplicationInfo().labelRes = android.R.string.ok;

        // This first add uses the same id 7, and its text must not survive: the posted
        // notification shows the second add's title.
        App.exec("notification", "add", "{\"id\":7,\"delay\":60,\"title\":\"Old\",\"message\":\"Old\",\"ticker\":\"t\"}");
        // The times taken before and after the call bound the trigger time. A delay of 60 s adds
        // 60000 ms to each bound.
        long before = System.currentTimeMillis();
        assertTrue(App.exec("notification", "add", "{\"id\":7,\"delay\":60,\"title\":\"Come back\",\"message\":\"Lives are full\",\"ticker\":\"t\"}").contains(", true, "));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);

        // Firing the alarm alone does not post anything; idle runs the work the alarm started
        // before the notification is read.
        alarms.fireAlarm(alarm);
        App.idle();
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lives are full", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel id is the package name, and its name is the app label set above.
        assertEquals(activity.getString(android.R.string.ok), activity.getSystemService(NotificationManager.class).getNotificationChannel(activity.getPackageName()).getName());
        // The small icon must be the app's drawable named smallicon, looked up by name at run
        // time.
        assertEquals(activity.getResources().getIdentifier("smallicon", "drawable", activity.getPackageName()), notification.getSmallIcon().getResId());
    }

    @Test
    public void reAddReplacesAndCancelRemovesTheAlarm() throws Exception {
        AppActivity activity = App.start();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));

        App.exec("notification", "add", "{\"id\":1,\"delay\":60,\"title\":\"a\",\"message\":\"b\",\"ticker\":\"c\"}");
        App.exec("notification", "add", "{\"id\":1,\"delay\":120,\"title\":\"a\",\"message\":\"b\",\"ticker\":\"c\"}");
        // The second add for id 1, with a 120 s delay, leaves one alarm and not two.
        assertEquals(1, alarms.getScheduledAlarms().size());

        App.exec("notification", "cancel", "{\"id\":1}");
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
