/*
 * Request body holding a device id and a time, sent as JSON.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

import com.google.gson.Gson;

public class DownloadThumbTimeRequestData {

    private String deviceId;

    private int time;


    public DownloadThumbTimeRequestData( String deviceId, int time) {
        this.deviceId = deviceId;
        this.time = time;
    }

    /**
     * Gson names keys after the fields, e.g. {"deviceId":"d1","time":100}.
     */
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson( this );
    }

}
