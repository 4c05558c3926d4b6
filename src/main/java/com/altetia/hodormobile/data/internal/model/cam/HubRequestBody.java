/*
 * Immutable body naming one device by sn, set at construction.
 */
package com.altetia.hodormobile.data.internal.model.cam;

public class HubRequestBody {
    private final String sn;

    public HubRequestBody(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }
}
