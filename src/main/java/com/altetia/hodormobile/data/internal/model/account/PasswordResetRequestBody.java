/*
 * Immutable body holding only an email address, set once in the constructor.
 */
package com.altetia.hodormobile.data.internal.model.account;

public class PasswordResetRequestBody {
    private final String email;

    public PasswordResetRequestBody(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
