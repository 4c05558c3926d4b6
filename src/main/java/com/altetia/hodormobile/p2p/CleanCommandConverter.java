package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.util.ByteConvert;

import java.util.List;

public class CleanCommandConverter implements CommandConverter {
    @Override
    public NetCommand convert(List list, String targetId) {
        // Two single-byte fields, then the int from list.get(2) with its four bytes in reverse
        // order.
        byte[] b = new byte[6];
        b[0] = (byte) (int) list.get(0);
        b[1] = (byte) (int) list.get(1);
        byte[] bytes = ByteConvert.intToBytes((int) list.get(2));
        b[2]=bytes[3];
        b[3]=bytes[2];
        b[4]=bytes[1];
        b[5]=bytes[0];
        return new NetCommand(b,targetId);
    }
}
