package com.altetia.hodormobile.data.internal.model.account;

/**
 * timezone is the id of a time zone list entry.
 */
public class UpdateTimeZoneRequestBody {
    private final int timezone;
    private final String email;

    public UpdateTimeZoneRequestBody(int timezone, String email) {
        this.timezone = timezone;
        this.email = email;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getEmail() {
        return email;
    }
}
