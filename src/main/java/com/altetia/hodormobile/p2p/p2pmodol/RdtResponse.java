/*
 * Hands the raw bytes to the subclass's setData during construction.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

public abstract class RdtResponse {
    public RdtResponse(byte[] data) {
        setData(data);
    }
    abstract void setData(byte[] data);
}
