/*
 * Carries a hub version check result as a VersionData: hubver, huburl, hub_ud, hub_filemd5 and
 * hub_hardware_ver. Unlike CamVersionData, every field has both a getter and a setter, so the
 * whole record can be edited after construction.
 */
package com.altetia.hodormobile.domain.model;

public class HubVersionData implements VersionData {
    private String hubver;
    private String huburl;
    private String hub_ud;
    private String hub_filemd5;
    private String hub_hardware_ver;

    /**
     * Arguments map one-to-one, in order, onto the five fields; none is checked for null.
     */
    public HubVersionData(String hubver, String huburl, String hub_ud, String hub_filemd5, String hub_hardware_ver) {
        this.hubver = hubver;
        this.huburl = huburl;
        this.hub_ud = hub_ud;
        this.hub_filemd5 = hub_filemd5;
        this.hub_hardware_ver = hub_hardware_ver;
    }




    public String getHubver() {
        return hubver;
    }

    public void setHubver(String hubver) {
        this.hubver = hubver;
    }

    public String getHuburl() {
        return huburl;
    }

    public void setHuburl(String huburl) {
        this.huburl = huburl;
    }

    public String getHub_ud() {
        return hub_ud;
    }

    public void setHub_ud(String hub_ud) {
        this.hub_ud = hub_ud;
    }

    public String getHub_filemd5() {
        return hub_filemd5;
    }

    public void setHub_filemd5(String hub_filemd5) {
        this.hub_filemd5 = hub_filemd5;
    }

    public String getHub_hardware_ver() {
        return hub_hardware_ver;
    }

    public void setHub_hardware_ver(String hub_hardware_ver) {
        this.hub_hardware_ver = hub_hardware_ver;
    }

}
