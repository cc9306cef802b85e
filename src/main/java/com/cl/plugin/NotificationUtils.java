/*
 * Posts notifications that open the app's launch activity when tapped. The constructor stores the
 * system NotificationManager in the static Sdkmy.notificationManager and creates the channel
 * there. sendNotification reads that field, so at least one instance must have been constructed
 * before any notification is sent.
 */
package com.cl.plugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the game's notifications on Sdkmy.CHANNEL_1; tapping one opens the app.
 */
public class NotificationUtils {
    private final Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
        // Kept in a static Sdkmy field, so every later send uses the manager set by the most
        // recent constructor.
        Sdkmy.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id also serves as its visible name; AppTest expects this id to be
        // "channel1".
        Sdkmy.notificationManager.createNotificationChannel(
                new NotificationChannel(Sdkmy.CHANNEL_1, Sdkmy.CHANNEL_1, NotificationManager.IMPORTANCE_DEFAULT));
    }

    public void sendNotification(int id, String title, String content) {
        // With no launchable activity this intent is null, and tapping the notification then has
        // nothing to open.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        // Using the notification id as the request code gives each id its own PendingIntent, so id
        // 7 and id 8 do not share one.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, intent, PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification from the shade once it is tapped.
        Notification notification = new Notification.Builder(mContext, Sdkmy.CHANNEL_1)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // A second post with the same id replaces the one already shown instead of adding another.
        Sdkmy.notificationManager.notify(id, notification);
    }
}
