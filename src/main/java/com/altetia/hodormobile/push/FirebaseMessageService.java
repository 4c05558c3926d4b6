/*
 * Receives Firebase Cloud Messaging callbacks: a new registration token is saved to the "setting"
 * preferences under "fcmtoken", and each incoming message is logged in detail. When a message
 * carries a notification payload, its body and title become a local notification that opens
 * HomeActivity on tap. Firebase calls onMessageReceived for notification payloads only while the
 * app is in the foreground; in the background the system shows them itself.
 */
package com.altetia.hodormobile.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.ui.HomeActivity;

/**
 * Stores the token passed to onNewToken, and posts a notification for messages whose getNotification() is non-null.
 */
public class FirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Trace.logDebug( "FCM Refreshed token: " + token );
        // commit() writes synchronously, so "fcmtoken" is saved in the private "setting"
        // preferences before onNewToken returns.
        SharedPreferences pref = getApplicationContext().getSharedPreferences( "setting", MODE_PRIVATE );
        pref.edit().putString( "fcmtoken", token ).commit();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Logs sender, data map, recipient, collapse key, id, type and the notification object
        // under the "Moobox" tag.
        Log.d( "Moobox", "FCM From: " + remoteMessage.getFrom() + "\n"
                + "Data():" + remoteMessage.getData() + "\n"
                + "getTo()" + remoteMessage.getTo() + "\n"
                + "getCollapseKey()" + remoteMessage.getCollapseKey() + "\n"
                + "getMessageId()" + remoteMessage.getMessageId() + "\n"
                + "getMessageType()" + remoteMessage.getMessageType() + "\n"
                + "getMessageType()" + remoteMessage.getNotification() + "\n" );
        // Messages without a notification are only logged; nothing is shown.
        if (remoteMessage.getNotification() != null) {
            Log.d( "Moobox", "Fcm Message Notification Body: " + remoteMessage.getNotification().getBody() + "\n" + remoteMessage.getNotification().getTitle() );
            // getBody() is the body and getTitle() the title, matching the parameter order of
            // showNotification.
            showNotification( remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle() );
        }
    }

    private void showNotification(String msg, String title) {
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
        // closed.
        Intent intent = new Intent( this, HomeActivity.class );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        // FLAG_ONE_SHOT lets the PendingIntent be sent only once, so a tap opens HomeActivity once
        // per notification.
        PendingIntent pendingIntent = PendingIntent.getActivity( this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT );


        // Channel id and name come from string resources, so the same channel is reused across
        // calls.
        String channelId = getString( R.string.default_notification_channel_id );
        String channelName = getString( R.string.default_notification_channel_name );
        RingtoneManager.getDefaultUri( RingtoneManager.TYPE_NOTIFICATION );
        // setAutoCancel removes the notification when tapped; no sound, vibration or priority is
        // set on the builder itself.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder( this, channelId )
                        .setSmallIcon( R.drawable.ic_stat_name )
                        .setContentTitle( title )
                        .setContentText( msg )
                        .setAutoCancel( true )
                        .setContentIntent( pendingIntent );

        NotificationManager notificationManager =
                (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );

// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Looking up the channel first means it is created only once; after creation Android
            // ignores later changes to its importance, light or vibration from the app.
            NotificationChannel channel = notificationManager.getNotificationChannel( channelId );

            if (channel == null){
                channel = new NotificationChannel( channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH );
                channel.setLightColor( Color.GREEN );
                channel.enableVibration( true );
                notificationManager.createNotificationChannel( channel );
            }

        }

        // The fixed id 136 makes each new notification replace the one still showing, so only the
        // latest message is visible.
        notificationManager.notify( 136, notificationBuilder.build() );
    }
}
