/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification built from its
 * notification title and body; tapping it opens Menu_zennetec. The channel is created before
 * posting on API 26 and above, and every notification is posted under one fixed id.
 */
package com.zennetec.spinsking;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        showNotification(message.getNotification().getTitle(),
                message.getNotification().getBody());
    }

    public void showNotification(String title, String message) {
        // Logs title and body joined with no separator.
        Log.i("notifacation", title + message);
        Intent intent = new Intent(this, Menu_zennetec.class);

        // On API 26 and above, this must match a channel registered with NotificationManager, or
        // the notification is not posted; it is registered below.
        String CHANNEL_ID = "channel_id";

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat
                        .Builder(this, CHANNEL_ID)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setChannelId(CHANNEL_ID)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a duplicate, so doing it on
            // every message is harmless.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The fixed id 101 makes each new message replace the previous notification instead of
        // adding another one.
        notificationManager.notify(101, notificationBuilder.build());

    }
}
