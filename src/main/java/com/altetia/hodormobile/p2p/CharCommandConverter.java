/*
 * Packs a list into a NetCommand, one byte per element.
 */
package com.altetia.hodormobile.p2p;

import java.util.List;

public class CharCommandConverter implements CommandConverter {
    @Override
    public NetCommand convert(List<Object> list, String targetId) {
        byte[] b = new byte[list.size()];
        // Needs at least two Integer elements; the byte cast keeps the low eight bits, so 300
        // becomes 44.
        b[0] = (byte) (int) list.get(0);
        b[1] = (byte) (int) list.get(1);
        for (int i = 2; i < list.size(); i++) {
            if (list.get(i) instanceof Integer) {
                b[i] = (byte) (int) list.get(i);
            } else {
                b[i] = (byte) (char) list.get(i);
            }
        }
        return new NetCommand(b, targetId);
    }
}
