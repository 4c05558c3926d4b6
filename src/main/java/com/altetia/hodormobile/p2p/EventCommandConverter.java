/*
 * Packs list items 0 and 1 as one byte each, item 2 as four bytes in the reverse of the order
 * intToBytes returns, and item 3 as one byte. The result is a 7-byte NetCommand body for the given
 * serial; every item must be an Integer.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.util.ByteConvert;

import java.util.List;

public class EventCommandConverter implements CommandConverter {
    @Override
    public NetCommand convert(List list, String sn) {
        byte[] bytes = new byte[7];
        bytes[0] = (byte) ((Integer) list.get(0)).intValue();
        bytes[1] = (byte) ((Integer) list.get(1)).intValue();
        byte[] timeBytes = ByteConvert.intToBytes((Integer) list.get(2));
        bytes[2] = timeBytes[3];
        bytes[3] = timeBytes[2];
        bytes[4] = timeBytes[1];
        bytes[5] = timeBytes[0];
        bytes[6] = (byte) ((Integer) list.get(3)).intValue();
        return new NetCommand(bytes, sn);
    }
}
