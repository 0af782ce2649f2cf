/*
 * Posts a push to the messaging service the way a start intent would, then reads the result back
 * through the notification manager. It checks that the channel exists, that notification 101
 * carries that channel and the push's title and body, and that tapping it would open the menu
 * screen.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessagingTest extends AppTest {
    @Test
    public void aPushMessageBecomesANotificationThatOpensTheMenu() {
        Intent push = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra(FirebaseMessagingService.EXTRA_TITLE, "Free spins")
                .putExtra(FirebaseMessagingService.EXTRA_BODY, "Come back for 5 spins");
        // The push travels as the start intent, so the service is created and then started once,
        // with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, a notification posts only to a channel that exists, so the channel is
        // checked on its own, apart from the id the notification carries.
        assertNotNull(manager.getNotificationChannel("channel_id"));
        Notification notification = shadowOf(manager).getNotification(101);
        assertEquals("channel_id", notification.getChannelId());
        assertEquals("Free spins", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back for 5 spins", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent recovers the intent wrapped in the PendingIntent, which shows which
        // activity a tap would launch.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Menu_zennetec.class.getName(), opens.getComponent().getClassName());
    }
}
