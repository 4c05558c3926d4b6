package com.altetia.hodormobile.events;

/**
 * Posted after the account's time zone was changed. name is the display name of the new zone.
 */
public class EventLocationChanged {
    public final String name;

    public EventLocationChanged(String name) {
        this.name = name;
    }
}
