/*
 * Event carrying one public, mutable flag set from the constructor argument.
 */
package com.altetia.hodormobile.util;

public class NetStateEvent {
    public boolean connected = false;

    public NetStateEvent(boolean isConnected){
        this.connected = isConnected;
    }
}
