package com.altetia.hodormobile.data.internal.model.account;

import java.io.Serializable;

/**
 * The token endpoint's answer. expires_in is in seconds. name, userID, email and timezone are
 * read only where the answer carries the profile itself (see AccountServiceImpl.loginWithToken).
 */
public class AccessToken implements Serializable {
    private String id_token;
    private String refresh_token;
    private long expires_in;
    private String name;
    private String userID;
    private String email;
    private Integer timezone;

    public String getId_token() {
        return id_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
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
}
