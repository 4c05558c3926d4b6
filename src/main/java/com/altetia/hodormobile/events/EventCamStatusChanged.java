/*
 * Carries a camId string and an int status, both fixed at construction and exposed through
 * read-only getters.
 */
package com.altetia.hodormobile.events;

public class EventCamStatusChanged {
    public String getCamId() {
        return camId;
    }

    public int getStatus() {
        return status;
    }

    private final String camId;
    private final int status;

    public EventCamStatusChanged(String camId, int status) {
        this.camId =camId;
        this.status = status;
    }
}
