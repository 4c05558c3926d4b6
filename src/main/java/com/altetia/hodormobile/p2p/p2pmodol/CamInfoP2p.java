/*
 * Models one camera's reported state: the full constructor marks it valid and converts the raw
 * battery and signal readings through ResponseFactory, while the no-argument one leaves it
 * invalid. Equality goes by deviceId, so a camera matches another instance or its plain id string;
 * copy and clone give shallow copies.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

import com.altetia.hodormobile.data.internal.util.ResponseFactory;

public class CamInfoP2p implements Cloneable {
    public String deviceId;

    public int systemState;
    public int pirState;
    public boolean valid;
    public int battery;

    public byte bats1;
    public byte bats2;
    public int rssi;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Byte arguments widen with sign extension, so a systemState byte of 0xFF is stored as -1.
     */
    public CamInfoP2p(String deviceId, byte systemState, byte pirState, int battery, byte bats1, byte bats2, short rssi) {
        this.deviceId = deviceId;
        this.systemState = systemState;
        this.pirState = pirState;
        valid = true;
        this.battery = ResponseFactory.batteryPercent(battery);
        this.bats1 = bats1;
        this.bats2 = bats2;
        this.rssi = ResponseFactory.rssiLevel( rssi );
    }

    public CamInfoP2p() {
        valid = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CamInfoP2p)
            if (deviceId != null && deviceId.equals(((CamInfoP2p) obj).deviceId))
                return true;
        if (obj instanceof String)
            if (deviceId != null && deviceId.equals(obj))
                return true;
        // Without a deviceId match, equality falls back to identity.
        return super.equals(obj);

    }

    public CamInfoP2p copy() {
        try {
            // Object.clone copies each field, so the copy shares the deviceId string and keeps the
            // valid flag as it is.
            return (CamInfoP2p) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
    @Override
    public String toString() {
        return "CamInfoP2p{" +
                "systemState=" + systemState +
                ", pirState=" + pirState +
                ", battary=" + battery +
                ", bats1=" + bats1 +
                ", bats2=" + bats2 +
                ", rssi=" + rssi +
                '}';
    }
}
