/*
 * Carries a camera version check result as a VersionData: the version, a URL, cam_ud and the
 * hardware version. Only camver can change after construction; the other three fields are final.
 */
package com.altetia.hodormobile.domain.model;

public class CamVersionData implements VersionData {
    private String camver;
    private final String camurl;
    private final String cam_ud;
    private final String cam_hardware_ver;

    /**
     * Only camver can be overwritten after construction.
     */
    public void setCamver(String camver) {
        this.camver = camver;
    }

    public CamVersionData(String camver, String camurl, String cam_ud, String cam_hardware_ver) {
        this.camver = camver;
        this.camurl = camurl;
        this.cam_ud = cam_ud;
        this.cam_hardware_ver = cam_hardware_ver;
    }

    public String getCamver() {
        return camver;
    }

    public String getCamurl() {
        return camurl;
    }

    public String getCam_ud() {
        return cam_ud;
    }

    public String getCam_hardware_ver() {
        return cam_hardware_ver;
    }
}
