/*
 * Holds one hub's serial, name, tutk UID, username and password, MAC and status as a Serializable
 * value set in a single constructor call. Only status and the new-version flag have setters, so
 * these are the only values that change after construction. toString dumps every field for logs.
 */
package com.altetia.hodormobile.domain.model;

import java.io.Serializable;

public class HubInfo implements Serializable {
    private String sn;
    private String name;
    private String tutkUid;
    private String tutkPwd;
    private String tutkUsername;
    private String hubMac;
    private int status;
    private boolean hasNewVer;
    private Object version;


    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getTutkUid() {
        return tutkUid;
    }

    public String getTutkPwd() {
        return tutkPwd;
    }

    public String getTutkUsername() {
        return tutkUsername;
    }

    public String getHubMac() {
        return hubMac;
    }

    public int getStatus() {
        return status;
    }

    public void setHasNewVer(boolean hasNewVer) {
        this.hasNewVer = hasNewVer;
    }

    public boolean isHasNewVer() {
        return hasNewVer;
    }

    public HubInfo(String sn, String name, String tutkUid, String tutkPwd, String tutkUsername, String hubMac, int status) {
        // A new hub always starts with hasNewVer false; setHasNewVer changes it later.
        this.hasNewVer = false;
        this.sn = sn;
        this.name = name;
        this.tutkUid = tutkUid;
        this.tutkPwd = tutkPwd;
        this.tutkUsername = tutkUsername;
        this.hubMac = hubMac;
        this.status = status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds a one-line dump in declaration-like order, with string fields wrapped in single
     * quotes and version and hasNewVer at the end; null fields print as null through string
     * concatenation.
     */
    @Override
    public String toString() {
        return "HubInfo{" +
                "sn='" + sn + '\'' +
                ", name='" + name + '\'' +
                ", tutkUid='" + tutkUid + '\'' +
                ", tutkPwd='" + tutkPwd + '\'' +
                ", tutkUsername='" + tutkUsername + '\'' +
                ", hubMac='" + hubMac + '\'' +
                ", status=" + status +
                ", version=" + version +
                ", hasNewVer=" + hasNewVer +
                '}';
    }
}
