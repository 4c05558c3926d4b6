/*
 * Immutable sign-up body of four strings fixed at construction; the getters only return them. No
 * argument is checked here, so a null or empty username, email or password is passed on unchanged.
 */
package com.altetia.hodormobile.data.internal.model.account;

/**
 * Sign-up body. A null pushToken is left out of the JSON.
 */
public class RegisterRequestBody {
    private final String username;
    private final String email;
    private final String password;
    private final String pushToken;

    public RegisterRequestBody(String username, String email, String password, String pushToken) {
        this.username = username;
        this.email = email;
        this.password = password;
        this.pushToken = pushToken;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getPushToken() {
        return pushToken;
    }
}
