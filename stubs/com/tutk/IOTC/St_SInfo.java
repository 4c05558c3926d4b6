package com.tutk.IOTC;

/**
 * Stand-in for the TUTK P2P SDK's session info (filled by IOTCAPIs.IOTC_Session_Check), with the
 * fields p2p/P2PProvider reads.
 */
public class St_SInfo {
    /** The LAN value of {@link #Mode}. */
    static final int MODE_LAN = 2;

    /** Connection mode: 0 P2P, 1 relay, 2 LAN. The stand-in's devices are local: LAN. */
    public int Mode;
    /** Uid of the device at the other end. */
    public String UID;
    /** Remote IP address as text bytes. */
    public byte[] RemoteIP = new byte[0];
    /** Remote port (0: the stand-in's link is in-process). */
    public int RemotePort;
}
