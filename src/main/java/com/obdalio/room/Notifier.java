/*
 * Builds and posts one notification from a caller-supplied intent, icon, channel ID, title and
 * text. On Android 8.0 and later it first registers a channel under that ID, then posts under
 * notif_id.
 */
package com.obdalio.room;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import obdalio.extra.PLog;

public class Notifier {

	static StatusBarNotification[] notif;

	public static void createNotificationSimple(Context ac,Intent notifacIntent,int smallIcon,boolean ongoing,String CHANNEL_ID,String title,String text,int notif_id){
        // With request code 0 and no flags, an equal intent from an earlier call yields the
        // existing PendingIntent.
        PendingIntent notifIntent = PendingIntent.getActivity(ac, 0, notifacIntent, 0);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ac, CHANNEL_ID)
				.setSmallIcon(smallIcon)
				.setOngoing(ongoing)
				.setContentIntent(notifIntent)
				.setContentTitle(title)
				.setContentText(text);
        Notification notification = mBuilder.build();

        NotificationManager mNotifyMgr = (NotificationManager) ac.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8.0+ requires a notification channel before posting
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The title becomes the channel's visible name and the text its description, so later
            // calls with the same ID can rename the channel.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, title, importance);
            mChannel.setDescription(text);
            mNotifyMgr.createNotificationChannel(mChannel);
            // Posting with an ID already shown replaces that notification.
            mNotifyMgr.notify(notif_id, notification);
        } else {
            PLog.print("Android is Lower");
            mNotifyMgr.notify(notif_id, notification);
        }
    }

}
