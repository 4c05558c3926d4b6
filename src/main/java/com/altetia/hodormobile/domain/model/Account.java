package com.altetia.hodormobile.domain.model;

import java.io.Serializable;

/**
 * The signed-in user. Gson fills it from the id_token payload, so the field names are the JSON
 * names: name, userID, email and timezone.
 */
public class Account implements Serializable {
    private String name;
    private String userID;
    private String email;
    private Integer timezone;

    /**
     * With a null userID this is the placeholder of "no account", see isNULL.
     */
    public Account(String userID) {
        this.userID = userID;
    }

    public Account(String name, String userID, String email, Integer timezone) {
        this.name = name;
        this.userID = userID;
        this.email = email;
        this.timezone = timezone;
    }

    public String getName() {
        return name;
    }

    public String getUserID() {
        return userID;
    }

    public String getEmail() {
        return email;
    }

    public Integer getTimezone() {
        return timezone;
    }

    public void setTimezone(Integer timezone) {
        this.timezone = timezone;
    }

    /**
     * True for the placeholder account that holds no user.
     */
    public boolean isNULL() {
        return userID == null;
    }
}
