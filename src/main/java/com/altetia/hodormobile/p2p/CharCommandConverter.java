package com.altetia.hodormobile.p2p;

import java.util.List;

public class CharCommandConverter implements CommandConverter {
    @Override
    public NetCommand convert(List<Object> ff, String targetId) {
        // Needs at least two elements. Indexes 0 and 1 must be Integer, later ones Integer or
        // Character, each cut to one byte.
        byte[] b = new byte[ff.size()];
        b[0] = (byte) (int) ff.get(0);
        b[1] = (byte) (int) ff.get(1);
        for (int i = 2; i < ff.size(); i++) {
            if (ff.get(i) instanceof Integer) {
                b[i] = (byte) (int) ff.get(i);
            } else {
                b[i] = (byte) (char) ff.get(i);
            }
        }
        return new NetCommand(b, targetId);
    }
}
