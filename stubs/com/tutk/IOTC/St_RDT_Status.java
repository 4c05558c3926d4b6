package com.tutk.IOTC;

/**
 * Stand-in for the TUTK P2P SDK's RDT channel status record. p2p/P2PProvider only creates one and
 * reads no field, so it has none.
 */
public class St_RDT_Status {
}
