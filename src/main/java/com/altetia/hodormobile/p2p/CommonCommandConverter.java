package com.altetia.hodormobile.p2p;

import java.util.List;

/**
 * The converter for every command the others do not take: command type, subtype, then one byte
 * per further element. Every element must be an Integer, cut to its low byte.
 */
public class CommonCommandConverter implements CommandConverter {
    @Override
    public NetCommand convert(List<Object> list, String targetId) {
        byte[] b = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            b[i] = (byte) (int) (Integer) list.get(i);
        }
        return new NetCommand(b, targetId);
    }
}
