/*
 * Builds a 12-byte play command from a four-element list: two Integers become bytes 0 and 1, a
 * string of at least twelve hex digits fills bytes 2 to 7, and an int fills bytes 8 to 11. Wrong
 * element types cause a ClassCastException, and a short or non-hex string causes a parse
 * exception.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.util.ByteConvert;

import java.util.List;

public class PlayCommandConverter implements CommandConverter {
    @Override
    public NetCommand convert(List message, String targetName) {

        byte[] playBytes = new byte[12];
        // Each value is cut to its low 8 bits, so 300 becomes 44.
        playBytes[0] = (byte) ((Integer) message.get(0)).intValue();
        playBytes[1] = (byte) ((Integer) message.get(1)).intValue();
        // Bytes 2..7: twelve hex digits, two per byte
        final String deviceId = (String) message.get(2);
        playBytes[2] = toSignedByte(Integer.parseInt(deviceId.substring(0, 2), 16));
        playBytes[3] = toSignedByte(Integer.parseInt(deviceId.substring(2, 4), 16));
        playBytes[4] = toSignedByte(Integer.parseInt(deviceId.substring(4, 6), 16));
        playBytes[5] = toSignedByte(Integer.parseInt(deviceId.substring(6, 8), 16));
        playBytes[6] = toSignedByte(Integer.parseInt(deviceId.substring(8, 10), 16));
        playBytes[7] = toSignedByte(Integer.parseInt(deviceId.substring(10, 12), 16));

        // Bytes 8..11: the int value in reversed byte order
        byte[] beginTs = ByteConvert.intToBytes((int) message.get(3));
        int j = 3;
        for (int i = 8; i < 12; i++) {
            // j runs from 3 down to 0, so byte 8 gets beginTs[3] and byte 11 gets beginTs[0].
            playBytes[i] = beginTs[j--];

        }
        return new NetCommand(playBytes,targetName);
    }

    /**
     * Maps 0..255 to -128..127; for example "c8" is 200, which becomes -56. This gives the same
     * result as a plain (byte) cast.
     */
    private static byte toSignedByte(int value) {
        if (value < 128) {
            return (byte) value;
        } else {
            return (byte) (value - 256);
        }
    }

}
