package com.tutk.IOTC;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the RDT part of the TUTK P2P SDK (a native library that is not served here): the
 * calls p2p/P2PProvider makes. An RDT channel is a reliable byte stream in both directions over
 * one IOTC channel of a connected session. Reads return the bytes available (up to max), waiting
 * up to their timeout. The hub stand-in takes what is written and sends nothing back (no screen of
 * the app starts an RDT request).
 */
public class RDTAPIs {
    /** The value P2PProvider tests for a read that timed out. */
    public static final int RDT_ER_TIMEOUT = -10007;
    private static final int RDT_ER_NOT_INITIALIZED = -10001;
    private static final int RDT_ER_INVALID_ID = -10002;
    private static final int RDT_ER_NO_FREE_CHANNEL = -10003;
    private static final int RDT_ER_NOT_CONNECTED = -10004;
    private static final int RDT_ER_CLOSED = -10005;

    private static final int MAX_CHANNELS = 32;

    private static boolean initialized;
    private static final Channel[] channels = new Channel[MAX_CHANNELS];

    /**
     * Returns the number of RDT channels that can be open at a time.
     */
    public static synchronized int RDT_Initialize() {
        initialized = true;
        return MAX_CHANNELS;
    }

    /**
     * Creates an RDT channel over IOTC channel ch of the connected session sid. Returns its id, or
     * a negative error. The device side accepts at once, so timeoutMs is not waited on.
     */
    public static int RDT_Create(int sid, int timeoutMs, int ch) {
        IOTCAPIs.Session session = IOTCAPIs.session(sid);
        if (session == null || session.device == null || session.closed) {
            return RDT_ER_NOT_CONNECTED;
        }
        synchronized (RDTAPIs.class) {
            if (!initialized) {
                return RDT_ER_NOT_INITIALIZED;
            }
            for (int id = 0; id < MAX_CHANNELS; id++) {
                if (channels[id] == null) {
                    channels[id] = new Channel(session, ch);
                    return id;
                }
            }
        }
        return RDT_ER_NO_FREE_CHANNEL;
    }

    /**
     * Reads up to max bytes the device sent, waiting up to timeoutMs for the first. Returns the
     * count, RDT_ER_TIMEOUT (-10007), or a negative error for a closed or unknown channel.
     */
    public static int RDT_Read(int rdtId, byte[] buf, int max, int timeoutMs) {
        Channel channel = channel(rdtId);
        if (channel == null) {
            return RDT_ER_INVALID_ID;
        }
        synchronized (channel) {
            long deadline = System.currentTimeMillis() + timeoutMs;
            while (channel.pending == null) {
                if (channel.session.closed) {
                    return RDT_ER_CLOSED;
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return RDT_ER_TIMEOUT;
                }
                try {
                    channel.pending = channel.fromDevice.poll(Math.min(left, 100), TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    return RDT_ER_TIMEOUT;
                }
                channel.offset = 0;
            }
            int n = Math.min(channel.pending.length - channel.offset, Math.min(max, buf.length));
            System.arraycopy(channel.pending, channel.offset, buf, 0, n);
            channel.offset += n;
            if (channel.offset == channel.pending.length) {
                channel.pending = null;
            }
            return n;
        }
    }

    /**
     * Sends the first len bytes to the device. Returns len, or a negative error.
     */
    public static int RDT_Write(int rdtId, byte[] buf, int len) {
        Channel channel = channel(rdtId);
        if (channel == null) {
            return RDT_ER_INVALID_ID;
        }
        if (channel.session.closed) {
            return RDT_ER_CLOSED;
        }
        byte[] data = new byte[len];
        System.arraycopy(buf, 0, data, 0, len);
        channel.session.device.onRdtData(channel, data);
        return len;
    }

    private static synchronized Channel channel(int rdtId) {
        if (rdtId < 0 || rdtId >= MAX_CHANNELS) {
            return null;
        }
        return channels[rdtId];
    }

    /**
     * Frees the RDT channels of a closed session.
     */
    static synchronized void sessionClosed(IOTCAPIs.Session session) {
        for (int id = 0; id < MAX_CHANNELS; id++) {
            if (channels[id] != null && channels[id].session == session) {
                channels[id] = null;
            }
        }
    }

    /**
     * One RDT channel: the byte chunks the device sent, and the one being read.
     */
    static final class Channel {
        final IOTCAPIs.Session session;
        final int iotcChannel;
        final LinkedBlockingQueue<byte[]> fromDevice = new LinkedBlockingQueue<>();
        private byte[] pending;
        private int offset;

        Channel(IOTCAPIs.Session session, int iotcChannel) {
            this.session = session;
            this.iotcChannel = iotcChannel;
        }
    }
}
