package com.altetia.hodormobile.events;

/**
 * Posted after a camera was renamed. deviceId is the camera's MAC.
 */
public class EventNameChanged {
    private final String name;
    private final String deviceId;

    public EventNameChanged(String name, String deviceId) {
        this.name = name;
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
