/*
 * Builds a 22-byte command. Bytes 0 and 1 come from list elements 0 and 1, which must be Byte
 * objects for the cast to succeed. Bytes 2 to 21 hold four fixed ints followed by the int from
 * element 2, each written big-endian by toBytes.
 */
package com.altetia.hodormobile.p2p;

import java.util.List;

public class ShiftBitCommandConverter implements CommandConverter {
    @Override
    public NetCommand convert(List message, String targetName) {
        byte[] shiftBitBytes = new byte[22];
        shiftBitBytes[0] = (byte) (message.get(0));
        shiftBitBytes[1] = (byte) (message.get(1));

        byte[] date4BitOne = toBytes(2640);
        byte[] date4BitTwo = toBytes(1920);
        byte[] date4BitThree = toBytes(1080);
        byte[] date4BitFour = toBytes(20);
        byte[] dateTimeStamp = toBytes((int) message.get(2));

            // Bytes 2..21: five big-endian ints, four bytes each
            for (int i = 2; i < 22; i++) {
                // Example: i = 10 gives offset 8, intIndex 2 and j 0, so byte 10 is the first byte
                // of date4BitThree.
                int offset = i - 2;
                int j = offset % 4;
                int intIndex = offset / 4;
                switch (intIndex) {
                    case 0:
                        shiftBitBytes[i] = date4BitOne[j];
                        break;
                    case 1:
                        shiftBitBytes[i] = date4BitTwo[j];
                        break;
                    case 2:
                        shiftBitBytes[i] = date4BitThree[j];
                        break;
                    case 3:
                        shiftBitBytes[i] = date4BitFour[j];
                        break;
                    case 4:
                        shiftBitBytes[i] = dateTimeStamp[j];
                        break;
                }
            }

        return new NetCommand(shiftBitBytes,targetName);
    }

    /**
     * Splits an int into 4 big-endian bytes; for example, 1080 (0x438) becomes {0, 0, 4, 56}.
     */
    private byte[] toBytes(int i) {
        byte[] result = new byte[4];

        result[0] = (byte) ((i >> 24) & 0xFF);
        result[1] = (byte) ((i >> 16) & 0xFF);
        result[2] = (byte) ((i >> 8) & 0xFF);
        result[3] = (byte) (i & 0xFF);
        return result;
    }

}
