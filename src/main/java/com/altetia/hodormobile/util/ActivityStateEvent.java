package com.altetia.hodormobile.util;

/**
 * Event carrying one flag. active is public and can change after construction.
 */
public class ActivityStateEvent {
    public boolean active = false;

    public ActivityStateEvent(boolean isActive) {
        this.active = isActive;
    }
}
