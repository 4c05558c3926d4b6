package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Firebase's FirebaseMessagingService (com.google.firebase.messaging), which is not
 * served here. The app's subclass is declared in the manifest with an intent filter for
 * ACTION_MESSAGING_EVENT. deliverMessage and deliverNewToken do what the system and the messaging
 * client do when a message or a new token arrives: find that service, create it on the app's
 * context, run onCreate, hand over the message (onMessageReceived) or the token (onNewToken) on
 * the caller's thread, and run onDestroy.
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Delivers a message from the sender "from" to this app instance's token. It gets a new
     * message id; a plain message has no collapse key and no type. It carries a notification when
     * title or body is given. Returns false when the app declares no messaging service.
     */
    public static boolean deliverMessage(Context context, String from, Map<String, String> data, String title,
                                         String body) {
        FirebaseMessagingService service = createAppService(context);
        if (service == null) {
            return false;
        }
        String to = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        Map<String, String> messageData = data == null
                ? Collections.<String, String>emptyMap() : new HashMap<>(data);
        RemoteMessage.Notification notification = title == null && body == null
                ? null : new RemoteMessage.Notification(title, body);
        RemoteMessage message = new RemoteMessage(from, to, messageData, null,
                "0:" + UUID.randomUUID().toString(), null, notification);
        try {
            service.onMessageReceived(message);
        } finally {
            service.onDestroy();
        }
        return true;
    }

    /**
     * Hands this app instance's current token to the app's messaging service. Returns false when
     * the app declares no messaging service.
     */
    public static boolean deliverNewToken(Context context) {
        FirebaseMessagingService service = createAppService(context);
        if (service == null) {
            return false;
        }
        try {
            service.onNewToken(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        } finally {
            service.onDestroy();
        }
        return true;
    }

    private static FirebaseMessagingService createAppService(Context context) {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        FirebaseMessagingService service;
        try {
            service = (FirebaseMessagingService) Class.forName(services.get(0).serviceInfo.name).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + services.get(0).serviceInfo.name, e);
        }
        service.attachBaseContext(context.getApplicationContext());
        service.onCreate();
        return service;
    }
}
