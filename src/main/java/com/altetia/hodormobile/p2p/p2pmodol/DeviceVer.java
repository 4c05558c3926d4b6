/*
 * Read access to a device's version and name, as CamVersion and HubVersion provide.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

public interface DeviceVer {
    public String getVersion();
    public String getName();


}
