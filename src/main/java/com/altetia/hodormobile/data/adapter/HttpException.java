package com.altetia.hodormobile.data.adapter;

import retrofit2.Response;

/**
 * An HTTP error answer of the web service, with its JSON error body already read. It is still a
 * retrofit2.HttpException, whose response() keeps the error body for reading again.
 */
public class HttpException extends retrofit2.HttpException {
    private final ErrorBody errorBody;

    public HttpException(Response<?> response, ErrorBody errorBody) {
        super(response);
        this.errorBody = errorBody;
    }

    /**
     * Null when the answer had an empty body.
     */
    public ErrorBody getErrorBody() {
        return errorBody;
    }

    /**
     * The service's error JSON: error_description tells the failure, data carries the message
     * for the device calls.
     */
    public static class ErrorBody {
        private String error_description;
        private String data;

        public String getError_description() {
            return error_description;
        }

        public String getData() {
            return data;
        }
    }
}
