/*
 * Parses a 14-byte little-endian record in field order: two type bytes, an int sequence, flags,
 * status, a short length and an int crc. Shorter input throws BufferUnderflowException.
 */
package com.altetia.hodormobile.p2p;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetCommandGetData {
    public byte commandType;
    public byte subCommandType;
    public int sequence;
    public byte flags;
    public byte status;
    public short length;
    public int crc;

    public NetCommandGetData(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        this.commandType = buffer.get();
        this.subCommandType = buffer.get();
        this.sequence = buffer.getInt();
        this.flags = buffer.get();
        this.status = buffer.get();
        this.length = buffer.getShort();
        this.crc = buffer.getInt();
    }



}
