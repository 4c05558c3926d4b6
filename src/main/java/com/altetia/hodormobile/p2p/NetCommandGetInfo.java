/*
 * Parses a 40-byte little-endian device record: 20 name bytes, 6 MAC bytes, then model, hardware
 * version, software version and two flag bytes.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.domain.util.Trace;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetCommandGetInfo {
    public int modelId;
    public int hardwareVersion;
    public int softwareVersion;
    public byte[] deviceName = new byte[20];
    public byte[] macAddress = new byte[6];
    byte reservedFlagA;
    byte reservedFlagB;

    public NetCommandGetInfo(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        buffer.get(deviceName);
        buffer.get(macAddress);
        modelId = buffer.getInt();
        try {
            // The int's hex digits are read back as decimal, so 0x0102 becomes 102. Digits a to f
            // make parsing fail, which is only logged and leaves the field 0.
            hardwareVersion = Integer.parseInt(Integer.toHexString(buffer.getInt()));
        } catch (Exception e) {
            Trace.logError("convert hwver exception " + e.getMessage());
        }
        try {
            softwareVersion = Integer.parseInt(Integer.toHexString(buffer.getInt()));
        } catch (Exception e) {
            Trace.logError("convert swver exception " + e.getMessage());
        }
        reservedFlagA = buffer.get();
        reservedFlagB = buffer.get();
    }
}
