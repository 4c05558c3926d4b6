/*
 * Request body carrying only a device id.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

import com.google.gson.Gson;

public class GetRecodListRequestData {

    private String deviceId;

    public GetRecodListRequestData( String deviceId ) {
        this.deviceId = deviceId;
    }

    /**
     * Gson yields {"deviceId":"d1"}, or {} when deviceId is null.
     */
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson( this );
    }

}
