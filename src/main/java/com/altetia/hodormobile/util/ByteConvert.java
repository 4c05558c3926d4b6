/*
 * Converts between ints and four-byte arrays in both byte orders, reads unsigned 32-bit values
 * into longs, joins and slices byte arrays, and renders bytes as lowercase hex. Readers take four
 * bytes from an offset, so offset + 3 must lie inside the array.
 */
package com.altetia.hodormobile.util;

public class ByteConvert {
    /**
     * Big-endian: 0x01020304 becomes {0x01, 0x02, 0x03, 0x04}.
     */
    public static byte[] intToBytes(int val) {
        byte[] buffer = new byte[4];
        buffer[3] = (byte) (val & 0xFF);
        buffer[2] = (byte) (val >> 8 & 0xFF);
        buffer[1] = (byte) (val >> 16 & 0xFF);
        buffer[0] = (byte) (val >> 24 & 0xFF);
        return buffer;
    }

    /**
     * Little-endian: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}; readIntLittleEndian reverses
     * this.
     */
    public static byte[] intToBytesLittleEndian(int value) {
        byte[] src = new byte[4];
        src[0] = (byte) (value & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[3] = (byte) ((value >> 24) & 0xFF);
        return src;
    }

    public static int readIntLittleEndian(byte[] buf, int offset) {
        return (buf[offset] & 0xFF)
                | ((buf[offset + 1] & 0xFF) << 8)
                | ((buf[offset + 2] & 0xFF) << 16)
                | ((buf[offset + 3] & 0xFF) << 24);
    }

    /**
     * Reads val[0..3] as an unsigned big-endian value; the long casts keep the top byte from
     * making it negative, so four 0xFF bytes give 4294967295, not -1.
     */
    public static long bytesToLongBigEndian(byte[] val) {
        return (val[3] & 0xFF)
                | ((long) (val[2] & 0xFF) << 8)
                | ((long) (val[1] & 0xFF) << 16)
                | ((long) (val[0] & 0xFF) << 24);
    }

    public static long readLongBigEndian(byte[] buf, int offset) {
        return ((long) (buf[offset] & 0xFF) << 24)
                | ((long) (buf[offset + 1] & 0xFF) << 16)
                | ((long) (buf[offset + 2] & 0xFF) << 8)
                | (long) (buf[offset + 3] & 0xFF);

    }

    /**
     * Two passes: sum the lengths, then copy each array at the running offset; {1,2} and {3,4,5}
     * give {1,2,3,4,5}, no arguments give an empty array.
     */
    public static byte[] concatBytes(byte[]... values) {
        int size_len = values.length;           //获得数组数组的长度
        int len = 0;                            //定义返回数组总长度
        for (int i = 0; i < size_len; i++) {
            len += values[i].length;
        }
        byte[] buffer = new byte[len];

        int offset = 0;
        for (int i = 0; i < size_len; i++) {
            System.arraycopy(values[i], 0, buffer, offset, values[i].length);
            offset += values[i].length;
        }
        return buffer;
    }

    public static byte[] copyBytesRange(byte[] total, int offset, int len) {
        byte[] buffer = new byte[len];
        // System.arraycopy throws IndexOutOfBoundsException when offset + len exceeds
        // total.length.
        System.arraycopy(total, offset, buffer, 0, len);
        return buffer;
    }

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            int v = b;
            // Maps a signed byte to 0..255, so -1 becomes 255 and prints "ff"; values under 16
            // keep a leading zero, so 5 prints "05".
            if (v < 0) v += 256;
            out[index++] = HEX_DIGITS[v / 16];
            out[index++] = HEX_DIGITS[v % 16];
        }
        return new String(out);
    }

}
