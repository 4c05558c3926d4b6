/*
 * Holds a hub's version and name for DeviceVer callers; unlike CamVersion, the version is kept
 * exactly as given, with no padding or trimming.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

public class HubVersion implements DeviceVer {
    private String version;
    private String name;

    public HubVersion(String version, String name) {
        this.version = version;
        this.name = name;
    }

    @Override
    public String getVersion() {
        return version;
    }


    @Override
    public String getName() {
        return name;
    }
}
