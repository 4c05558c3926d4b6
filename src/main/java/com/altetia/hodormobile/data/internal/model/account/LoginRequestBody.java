/*
 * Immutable pair of email and password fixed at construction; the field names become the JSON keys
 * of the body.
 */
package com.altetia.hodormobile.data.internal.model.account;

public class LoginRequestBody {
    private final String email;
    private final String password;

    public LoginRequestBody(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
