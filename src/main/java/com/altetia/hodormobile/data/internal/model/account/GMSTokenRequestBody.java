/*
 * Request body for registering an FCM token through postFcmToken, carrying the token, device,
 * language and device ID, with channel set once to "fcm".
 */
package com.altetia.hodormobile.data.internal.model.account;

public class GMSTokenRequestBody {
    private String token;
    private String device;
    private String language;
    private String device_id;
    private final String channel;

    public GMSTokenRequestBody(String token, String device, String language, String device_id) {
        this.channel = "fcm";
        this.token = token;
        this.device = device;
        this.language = language;
        this.device_id = device_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDeviceID() {
        return device_id;
    }

    public void setDeviceID(String device_id) {
        this.device_id = device_id;
    }

    /**
     * This and getPlatform return the literal "fcm" instead of reading the channel field, so they
     * match it only because the constructor sets the same text.
     */
    public String getChannel() {
        return "fcm";
    }

    public String getPlatform() {
        return "fcm";
    }

}
