package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Stand-in for Baidu push's PushManager (com.baidu.android.pushservice), which is not served here.
 * startWork binds this app on this device: the app id, user id and channel id are made here from
 * the api key, the package name and the device's ANDROID_ID (so the same app on the same device
 * binds to the same ids), and the result goes to the app's PushMessageReceiver as onBind. Without
 * an api key the bind fails with ERROR_NO_API_KEY. deliverMessage hands a pass-through message to
 * the same receiver as onMessage. Both are broadcasts with PushMessageReceiver.ACTION to the app's
 * own package, which the manifest routes to its receiver.
 */
public final class PushManager {
    public static final int ERROR_NO_API_KEY = 1;

    private PushManager() {
    }

    /**
     * loginType says what apiKey is; the app logs in with its api key (0), the only kind bound
     * here.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        Intent intent = newIntent(context, PushMessageReceiver.METHOD_BIND);
        if (TextUtils.isEmpty(apiKey)) {
            intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, ERROR_NO_API_KEY);
        } else {
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
            intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, makeId("app", apiKey));
            intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, makeId("user", apiKey, device));
            intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID,
                    makeId("channel", context.getPackageName(), device));
        }
        context.sendBroadcast(intent);
    }

    /**
     * Delivers a pass-through message (and its custom content, a JSON string or null) to the
     * app's receiver, as the push service does when one arrives for this app.
     */
    public static void deliverMessage(Context context, String message, String customContent) {
        Intent intent = newIntent(context, PushMessageReceiver.METHOD_MESSAGE);
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        intent.putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        context.sendBroadcast(intent);
    }

    private static Intent newIntent(Context context, String method) {
        Intent intent = new Intent(PushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_METHOD, method);
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString().replace("-", ""));
        return intent;
    }

    /**
     * A decimal id that depends only on the given parts.
     */
    private static String makeId(String... parts) {
        String joined = TextUtils.join("|", parts);
        UUID uuid = UUID.nameUUIDFromBytes(joined.getBytes(Charset.forName("UTF-8")));
        return Long.toString(uuid.getMostSignificantBits() & Long.MAX_VALUE);
    }
}
