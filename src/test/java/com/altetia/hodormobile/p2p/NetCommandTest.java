/*
 * Unit tests of NetCommand framing: a frame built by CharCommandConverter is serialized and parsed
 * back, and the byte order used by EventCommandConverter is checked.
 */
package com.altetia.hodormobile.p2p;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NetCommandTest {

    @Test
    public void framedCommandParsesBack() {
        List<Object> args = Arrays.asList(1, 6, '2', '.', '2');
        NetCommand sent = new CharCommandConverter().convert(args, "A0B1C2D3E401");
        sent.seqNo = 300;
        byte[] frame = sent.toBytes();

        // The three payload bytes come on top of 34 fixed bytes, and bytes 8 to 13 hold the hex
        // mac as six bytes.
        assertEquals(34 + 3, frame.length);
        assertArrayEquals(new byte[]{(byte) 0xA0, (byte) 0xB1, (byte) 0xC2, (byte) 0xD3, (byte) 0xE4, 0x01},
            Arrays.copyOfRange(frame, 8, 14));
        NetCommand got = new NetCommand(frame);
        assertEquals(300, got.seqNo);
        assertEquals(1, got.cmdType);
        assertEquals(6, got.subType);
        assertArrayEquals(new byte[]{'2', '.', '2'}, got.payload);
        // The checksum is the byte sum of the payload: 50 + 46 + 50 = 146.
        assertEquals('2' + '.' + '2', got.checksum);
    }

    @Test
    public void eventRequestCarriesTimeLittleEndian() {
        NetCommand cmd = new EventCommandConverter().convert(Arrays.asList(9, 2, 0x01020304, 15), "A0B1C2D3E401");
        // 0x01020304 is written low byte first as 4, 3, 2, 1, and 15 follows as a single byte.
        assertArrayEquals(new byte[]{4, 3, 2, 1, 15}, cmd.payload);
    }
}
