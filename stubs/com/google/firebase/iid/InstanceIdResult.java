package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceIdResult (com.google.firebase.iid), which is not served here:
 * the result of FirebaseInstanceId.getInstanceId(), carrying the token this app instance receives
 * messages under.
 */
public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
