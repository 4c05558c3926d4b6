/*
 * Response body carrying only a success flag, which is false unless the constructor sets it.
 */
package com.altetia.hodormobile.data.internal.model;

public class BaseResponse{

    private boolean success;

    public BaseResponse() {
    }

    public BaseResponse(boolean success) {
        this.success = success;
    }

    public Boolean isSuccess(){
        return success;
    }
}
