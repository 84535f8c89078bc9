/*
 * Schedules local notifications with AlarmManager and posts them from a broadcast receiver. add
 * creates the app's notification channel, packs the channel data and the caller's id, ticker,
 * title, message and delay into an Intent for NotificationBroadcastReceiver, and sets a wakeup
 * alarm delay seconds ahead. cancel clears an alarm by rebuilding a PendingIntent that matches on
 * the same id. When the alarm fires, onReceive builds a notification that opens the launcher
 * activity and posts it under the id carried in the Intent.
 */
package com.telveto.pm.plugins;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

import java.util.Calendar;

public class NotificationPlugin extends Plugin {

    private void createChannelNotification(Context context, String channelId, String channelName) {
        // Channels exist only from API 26 (O) on; below that the method does nothing and the
        // builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            channel.setDescription(channelName);
            // Called on every add. An existing channel with the same id is reused and keeps its
            // importance and light settings.
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * The package name serves as the one channel id, so every notification from add shares a
     * single channel named after the app label.
     */
    private String getChannelId(Context context) {
        return context.getApplicationInfo().packageName;
    }
    private String getChannelName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public void add(PluginOption option, PluginResult result) throws Exception {
        Context context = getActivity();
        String channelId = getChannelId(context);
        String channelName = getChannelName(context);
        createChannelNotification(context, channelId, channelName);
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.putExtra("notificationChannelId", channelId);
        intent.putExtra("notificationChannelName", channelName);
        intent.putExtra("id", option.getInteger("id"));
        intent.putExtra("ticker", option.getString("ticker"));
        intent.putExtra("title", option.getString("title"));
        intent.putExtra("message", option.getString("message"));
        intent.putExtra("delay", option.getInteger("delay"));

        // The request code is the notification id, so each id gets its own PendingIntent. cancel
        // rebuilds the same match, because extras play no part in PendingIntent matching. Re-adding
        // an id replaces the extras of its existing PendingIntent.
        PendingIntent pending = PendingIntent.getBroadcast(context, option.getInteger("id"), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // delay is in seconds from now, so 60 fires about one minute later; RTC_WAKEUP takes this
        // absolute wall-clock time in milliseconds.
        cal.add(Calendar.SECOND, option.getInteger("delay"));
        AlarmManager alarm = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // Drops any earlier alarm for this PendingIntent before setting the new time.
        alarm.cancel(pending);
        alarm.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pending);
        result.success();
    }

    public void cancel(PluginOption option, PluginResult result) throws Exception {
        Context context = getActivity();
        Intent intent = new Intent(context.getApplicationContext(), NotificationBroadcastReceiver.class);
        // The Intent carries no extras, but PendingIntent matching uses the target component and
        // the request code. It therefore finds the PendingIntent that add created for the same id.
        PendingIntent pending = PendingIntent.getBroadcast(context, option.getInteger("id"), intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pending);
        result.success();
    }

    public static class NotificationBroadcastReceiver extends BroadcastReceiver {
        /**
         * Used only when the Intent lacks an id extra.
         */
        private final int NOTIFICATION_DEFAULT_ID = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Tapping the notification opens the app's launcher activity.
            Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, intent.getStringExtra("notificationChannelId"));
            // Icons are looked up by resource name at run time. A missing "icon" or "smallicon"
            // drawable yields 0, and the matching setter is skipped.
            int largeIconId = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
            if (largeIconId != 0) builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId));
            int smallIconId = context.getResources().getIdentifier("smallicon", "drawable", context.getPackageName());
            if (smallIconId != 0) builder.setSmallIcon(smallIconId);
            builder.setContentIntent(pendingIntent).setAutoCancel(true).setTicker(intent.getStringExtra("ticker")).setWhen(System.currentTimeMillis()).setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("message"));

            Notification notification = builder.build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Posting under the scheduled id means a later notification with the same id replaces
            // the earlier one on screen.
            notificationManager.notify(intent.getIntExtra("id", NOTIFICATION_DEFAULT_ID), notification);
        }
    }

}
