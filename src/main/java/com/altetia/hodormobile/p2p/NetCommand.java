/*
 * Builds and parses a fixed little-endian frame. The frame is a 32-byte header, then the payload,
 * then two footer bytes. The header holds prefix, fixed key, serial padded to six bytes, version,
 * flags, sequence, seconds timestamp, status, padding, payload length, command, subcommand and
 * checksum. The two building constructors fill the constant fields through initDefaults, take a
 * new sequence from a shared counter and sum the payload into the checksum, and toBytes then
 * writes the frame. The parsing constructor reads only sequence, time, status, length, types,
 * checksum and payload, leaving prefix, key, serial, padding and footer null, which toBytes needs.
 */
package com.altetia.hodormobile.p2p;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicInteger;

public class NetCommand {
    public byte[] prefix;
    public byte[] serialNo;
    public byte[] fixedKey;
    public byte[] padding;
    public byte version;
    public byte flags;
    public short seqNo;
    public int timestamp;
    public short status;
    public short dataLength;
    public byte cmdType;
    public byte subType;
    public short checksum;
    public byte[] payload;
    public byte[] footer;

    /**
     * Shared by every built command. The value is cast to short, so 32768 becomes -32768.
     */
    public static final AtomicInteger sequenceCounter = new AtomicInteger();

    public NetCommand(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Offset 16 is 2 prefix + 6 key + 6 serial + 1 version + 1 flags. Position 26 then skips
        // the 2 padding bytes after status.
        buffer.position(16);
        this.seqNo = buffer.getShort();
        this.timestamp = buffer.getInt();
        this.status = buffer.getShort();
        buffer.position(26);
        this.dataLength = buffer.getShort();
        this.cmdType = buffer.get();
        this.subType = buffer.get();
        this.checksum = buffer.getShort();
        if (dataLength > 0) {
            payload = new byte[this.dataLength];
            buffer.get(payload);
        }
    }

    public NetCommand(byte cmdType, byte subType, byte[] payload, String serialNo) {
        initDefaults();
        this.serialNo = hexToBytes(serialNo);
        this.dataLength = (short) (payload == null ? 0 : payload.length);
        this.cmdType = cmdType;
        this.subType = subType;

        if (dataLength > 0) {
            this.payload = payload;
            for (byte b : this.payload) {
                // Signed bytes summed into a short with wraparound. For example, payload {0x10,
                // 0x20} gives 0x30, and {0x01, 0xFF} gives 0.
                this.checksum += b;
            }
        }
    }

    /**
     * The first two bytes are the command and subcommand and the rest is payload. A two-byte array
     * gives length 0, no payload and checksum 0.
     */
    public NetCommand(byte[] bytes, String serialNo) {
        initDefaults();
        this.serialNo = hexToBytes(serialNo);
        this.dataLength = (short) (bytes.length - 2);
        this.cmdType = bytes[0];
        this.subType = bytes[1];
        if (dataLength > 0) {
            payload = new byte[dataLength];
            System.arraycopy(bytes, 2, payload, 0, dataLength);
            for (byte b : this.payload) {
                this.checksum += b;
            }
        }
    }

    public byte[] toBytes() {
        int sz = payload == null ? 0 : payload.length;
        // 34 fixed bytes: the 32-byte header plus the 2-byte footer.
        sz += 2 + 4 * 8;
        ByteBuffer buffer = ByteBuffer.allocate(sz).order(ByteOrder.LITTLE_ENDIAN);
        buffer.clear();
        buffer.put(prefix);
        buffer.put(fixedKey);
        buffer.put(this.serialNo);
        // Pads a shorter serial with zeros to six bytes. For example, "A1B2C3D4" writes 4 bytes,
        // then 2 zeros.
        for (int i = 0; i < 6 - this.serialNo.length; i++) {
            buffer.put((byte) 0);
        }
        buffer.put(version);
        buffer.put(flags);
        buffer.putShort(seqNo);
        buffer.putInt(timestamp);
        buffer.putShort(status);
        buffer.put(padding);
        buffer.putShort(dataLength);
        buffer.put(cmdType);
        buffer.put(subType);
        buffer.putShort(checksum);
        if (payload != null && payload.length > 0) {
            buffer.put(payload);
        }
        buffer.put(footer);
        buffer.flip();

        return buffer.array();
    }

    private void initDefaults() {
        prefix = new byte[2];
        prefix[0] = prefix[1] = 0x68;
        padding = new byte[2];
        padding[0] = padding[1] = 0x68;
        fixedKey = new byte[6];
        fixedKey[0] = 0x11;
        fixedKey[1] = 0x22;
        fixedKey[2] = 0x33;
        fixedKey[3] = 0x44;
        fixedKey[4] = 0x55;
        fixedKey[5] = 0x66;
        this.version = 0x01;
        this.flags = 0x01;
        this.seqNo = (short) sequenceCounter.incrementAndGet();
        this.timestamp = (int) (System.currentTimeMillis() / 1000);
        this.status = 0;
        footer = new byte[2];
        footer[0] = footer[1] = 0x16;
    }

    /**
     * Returns null for null or odd-length input. Otherwise each pair of hex digits becomes one
     * byte, for example "0A1B" gives {0x0A, 0x1B}.
     */
    public static byte[] hexToBytes(String serialString) {
        if (serialString == null || serialString.length() % 2 != 0) {
            return null;
        }
        final int length = serialString.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(serialString.charAt(i), 16) << 4)
                + Character.digit(serialString.charAt(i + 1), 16));
        }
        return bytes;
    }

}
