/*
 * Carries a hubId string and an int status, both final, set once by the constructor and read
 * through getters.
 */
package com.altetia.hodormobile.events;

public class EventHubStatusChanged {
    public String getHubId() {
        return hubId;
    }

    public int getStatus() {
        return status;
    }

    private final String hubId;
    private final int status;

    public EventHubStatusChanged(String hubId, int status) {
        this.hubId =hubId;
        this.status = status;
    }
}
