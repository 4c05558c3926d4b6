/*
 * Immutable body of an email and a free-text content, both fixed in the constructor.
 */
package com.altetia.hodormobile.data.internal.model.cam;

public class FeedbackRequestBody {
    private final String email;
    private final String content;

    public FeedbackRequestBody(String email, String content) {
        this.email = email;
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public String getContent() {
        return content;
    }
}
