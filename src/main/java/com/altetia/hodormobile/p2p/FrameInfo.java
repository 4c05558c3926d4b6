/*
 * Parses a 16-byte little-endian frame header into public fields: a 2-byte codec id, three single
 * bytes, three reserved bytes, then two 4-byte ints.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.domain.util.Trace;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FrameInfo {
    public short codecId;
    public byte flags;
    public byte camIndex;
    public byte onlineNum;
    public byte[] reserved = new byte[3];
    public int reserve2;
    public int timestamp;

    public FrameInfo() {
    }

    /**
     * Input shorter than 16 bytes makes ByteBuffer throw BufferUnderflowException partway, leaving
     * the earlier fields already set; bytes past the sixteenth are ignored.
     */
    public void parse(byte[] frameInfo) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(frameInfo).order(ByteOrder.LITTLE_ENDIAN);
        this.codecId = byteBuffer.getShort();
        this.flags = byteBuffer.get();
        this.camIndex = byteBuffer.get();
        this.onlineNum = byteBuffer.get();
        byteBuffer.get(this.reserved);
        this.reserve2 = byteBuffer.getInt();
        this.timestamp = byteBuffer.getInt();
        Trace.logVerbose(this.toString());
    }

    @Override
    public String toString() {
        return "FrameInfo-- codec_id:" + this.codecId + ", flags:" + this.flags + ", cam_index:" + this.camIndex + ", onlineNum:" + this.onlineNum + ", reserve2:" + this.reserve2 + ", timestamp:" + this.timestamp;
    }
}
