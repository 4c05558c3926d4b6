package com.altetia.hodormobile.util;

/**
 * Event carrying one flag, true when the app went to the background. inBackground is public and
 * can change after construction.
 */
public class ActivityStateEvent {
    public boolean inBackground = false;

    public ActivityStateEvent(boolean inBackground) {
        this.inBackground = inBackground;
    }
}
