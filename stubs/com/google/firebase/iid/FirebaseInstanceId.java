package com.google.firebase.iid;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid), which is not served here.
 * The one instance of this process makes its token on first use, from random bytes (an instance
 * id, a colon, and a longer random part, URL-safe Base64), and keeps it; getInstanceId() returns
 * a completed gms Task with it. FirebaseMessagingService addresses messages to this token.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final SecureRandom random = new SecureRandom();
    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        synchronized (this) {
            if (token == null) {
                token = randomPart(8) + ":" + randomPart(105);
            }
            return Tasks.forResult(new InstanceIdResult(token));
        }
    }

    private String randomPart(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
