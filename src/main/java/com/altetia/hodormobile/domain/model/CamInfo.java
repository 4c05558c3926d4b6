/*
 * Holds one camera's identity and last-known state as a Serializable value set in a single
 * constructor call; afterwards only name, status and the new-version flag change, through setters.
 * Equality is keyed on camMac alone, and a bare String may stand on the other side, so a camera
 * can be found by its MAC string.
 */
package com.altetia.hodormobile.domain.model;

import java.io.Serializable;

public class CamInfo implements Serializable {
    private String sn;
    private String camMac;
    private String name;
    private int moveStatus;
    private int batteryStatus;
    private int rssiStatus;
    private int status;
    private String tutkUid;
    private boolean hasNewVer;

    public CamInfo(String sn, String camMac, String name, int moveStatus, int batteryStatus, int rssiStatus, int status, String hubSn, String tutkUid){
        // Every new camera starts with hasNewVer false, whatever the other arguments.
        this.hasNewVer = false;
        this.sn = sn;
        this.camMac = camMac;
        this.name = name;
        this.moveStatus = moveStatus;
        this.batteryStatus = batteryStatus;
        this.rssiStatus = rssiStatus;
        this.status = status;
        // hubSn is the eighth constructor argument, between status and tutkUid, although the field
        // is declared after the methods.
        this.hubSn = hubSn;
        this.tutkUid = tutkUid;
    }

    public String getSn() {
        return sn;
    }

    public String getCamMac() {
        return camMac;
    }

    public String getName() {
        return name;
    }

    public int getMoveStatus() {
        return moveStatus;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public int getRssiStatus() {
        return rssiStatus;
    }

    public int getStatus() {
        return status;
    }



    public String getTutkUid() {
        return tutkUid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHasNewVer(boolean hasNewVer) {
        this.hasNewVer = hasNewVer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHasNewVer() {
        return hasNewVer;
    }

    public String getHubSn() {
        return hubSn;
    }

    public void mergeCamP2p(){
    }
    private String hubSn;

    /**
     * Compares only camMac: a String argument is compared directly with it, another CamInfo by its
     * camMac, and anything else falls back to Object identity. camMac must be non-null here,
     * because it is dereferenced first. Example: a camera with camMac "A" equals the String "A".
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof String){
            return camMac.equals(obj);
        }else if (obj instanceof CamInfo){
            return camMac.equals(((CamInfo) obj).camMac);
        }else {
            return super.equals(obj);
        }
    }
}
