package com.altetia.hodormobile.domain.model;

import java.io.Serializable;

/**
 * One entry of the time zone list. id is the value stored on the account, title the text shown.
 * Serializable because the list is kept in the disk cache.
 */
public class TimeZoneInfo extends Selectable implements Serializable {
    private final int id;
    private final String value;
    private final String title;

    public TimeZoneInfo(int id, String value, String title) {
        this.id = id;
        this.value = value;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return title;
    }
}
