package com.altetia.hodormobile.data.internal.model.account;

/**
 * Tells the server which device signs out.
 */
public class LogoutRequestBody {
    private final String deviceId;

    public LogoutRequestBody(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
