package com.tutk.IOTC;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the IOTC part of the TUTK P2P SDK (a native library that is not served here): the
 * session calls the app makes (p2p/P2PProvider). A session connects by uid to a hub; the hubs are
 * the in-process stand-in devices of {@link HubDevice}, seeded from stubs/stub-data.json. Each
 * session has 32 message channels; a write is one message to the device, a read takes one message
 * from the device, waiting up to its timeout. Channel 0 is on once connected, the others after
 * IOTC_Session_Channel_ON. Results: 0 or more on success, a negative error otherwise.
 */
public class IOTCAPIs {
    private static final int ER_NOT_INITIALIZED = -1;
    private static final int ER_INVALID_SID = -2;
    private static final int ER_NO_FREE_SESSION = -3;
    private static final int ER_UNKNOWN_UID = -4;
    private static final int ER_DEVICE_OFFLINE = -5;
    private static final int ER_NOT_CONNECTED = -6;
    private static final int ER_SESSION_CLOSED = -7;
    private static final int ER_CHANNEL_OFF = -8;
    private static final int ER_INVALID_ARG = -9;
    private static final int ER_TIMEOUT = -10;

    private static final int MAX_SESSIONS = 16;
    static final int CHANNELS = 32;

    private static boolean initialized;
    private static final Session[] sessions = new Session[MAX_SESSIONS];

    /**
     * udpPort and the four server addresses are taken as given: the stand-in's devices are in the
     * same process and need no server. Returns 0.
     */
    public static synchronized int IOTC_Initialize(int udpPort, String server1, String server2, String server3,
            String server4) {
        initialized = true;
        return 0;
    }

    /**
     * Allocates a free session id (0 to 15), not yet connected.
     */
    public static synchronized int IOTC_Get_SessionID() {
        if (!initialized) {
            return ER_NOT_INITIALIZED;
        }
        for (int sid = 0; sid < MAX_SESSIONS; sid++) {
            if (sessions[sid] == null) {
                sessions[sid] = new Session(sid);
                return sid;
            }
        }
        return ER_NO_FREE_SESSION;
    }

    /**
     * Connects the allocated session to the device with this uid. Returns the sid, or a negative
     * error for an unknown uid or a device that is offline.
     */
    public static int IOTC_Connect_ByUID_Parallel(String uid, int sid) {
        Session session = session(sid);
        if (session == null) {
            return ER_INVALID_SID;
        }
        HubDevice device = HubDevice.byUid(uid);
        if (device == null) {
            return ER_UNKNOWN_UID;
        }
        if (!device.isOnline()) {
            return ER_DEVICE_OFFLINE;
        }
        session.channelOn[0] = true;
        session.device = device;
        return sid;
    }

    /**
     * Fills info for a connected session and returns 0; negative for a session that is not
     * connected (yet) or closed.
     */
    public static int IOTC_Session_Check(int sid, St_SInfo info) {
        Session session = session(sid);
        if (session == null) {
            return ER_INVALID_SID;
        }
        if (session.device == null) {
            return ER_NOT_CONNECTED;
        }
        info.Mode = St_SInfo.MODE_LAN;
        info.UID = session.device.uid;
        info.RemoteIP = "127.0.0.1".getBytes();
        info.RemotePort = 0;
        return 0;
    }

    /**
     * Closes the session: its channels, AV clients and RDT channels end, and the sid is free again.
     */
    public static void IOTC_Session_Close(int sid) {
        Session session;
        synchronized (IOTCAPIs.class) {
            session = session(sid);
            if (session == null) {
                return;
            }
            sessions[sid] = null;
        }
        session.closed = true;
        AVAPIs.sessionClosed(session);
        RDTAPIs.sessionClosed(session);
    }

    public static int IOTC_Session_Channel_ON(int sid, int ch) {
        Session session = session(sid);
        if (session == null) {
            return ER_INVALID_SID;
        }
        if (ch < 0 || ch >= CHANNELS) {
            return ER_INVALID_ARG;
        }
        session.channelOn[ch] = true;
        return 0;
    }

    /**
     * Turns the channel off; messages waiting on it are dropped.
     */
    public static int IOTC_Session_Channel_OFF(int sid, int ch) {
        Session session = session(sid);
        if (session == null) {
            return ER_INVALID_SID;
        }
        if (ch < 0 || ch >= CHANNELS) {
            return ER_INVALID_ARG;
        }
        session.channelOn[ch] = false;
        session.inbox[ch].clear();
        return 0;
    }

    /**
     * Takes the next message the device sent on ch, waiting up to timeoutMs. Returns its length
     * (cut to max), or a negative error (timeout, channel off, session closed).
     */
    public static int IOTC_Session_Read(int sid, byte[] buf, int max, int timeoutMs, int ch) {
        Session session = session(sid);
        if (session == null) {
            return ER_INVALID_SID;
        }
        if (ch < 0 || ch >= CHANNELS) {
            return ER_INVALID_ARG;
        }
        if (session.device == null) {
            return ER_NOT_CONNECTED;
        }
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            if (session.closed) {
                return ER_SESSION_CLOSED;
            }
            if (!session.channelOn[ch]) {
                return ER_CHANNEL_OFF;
            }
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return ER_TIMEOUT;
            }
            byte[] message;
            try {
                // Waits in short steps so a close or channel off ends the wait.
                message = session.inbox[ch].poll(Math.min(left, 100), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return ER_TIMEOUT;
            }
            if (message != null) {
                int n = Math.min(message.length, Math.min(max, buf.length));
                System.arraycopy(message, 0, buf, 0, n);
                return n;
            }
        }
    }

    /**
     * Sends the first len bytes as one message to the device on ch. Returns len.
     */
    public static int IOTC_Session_Write(int sid, byte[] buf, int len, int ch) {
        Session session = session(sid);
        if (session == null) {
            return ER_INVALID_SID;
        }
        if (ch < 0 || ch >= CHANNELS || len < 0 || len > buf.length) {
            return ER_INVALID_ARG;
        }
        if (session.device == null) {
            return ER_NOT_CONNECTED;
        }
        if (session.closed) {
            return ER_SESSION_CLOSED;
        }
        if (!session.channelOn[ch]) {
            return ER_CHANNEL_OFF;
        }
        session.device.onMessage(session, ch, Arrays.copyOf(buf, len));
        return len;
    }

    static synchronized Session session(int sid) {
        if (sid < 0 || sid >= MAX_SESSIONS) {
            return null;
        }
        return sessions[sid];
    }

    /**
     * One session: the device it is connected to (null until connected), its channels and the
     * messages the device sent on each.
     */
    static final class Session {
        final int sid;
        volatile HubDevice device;
        volatile boolean closed;
        final boolean[] channelOn = new boolean[CHANNELS];
        @SuppressWarnings("unchecked")
        final LinkedBlockingQueue<byte[]>[] inbox = new LinkedBlockingQueue[CHANNELS];

        Session(int sid) {
            this.sid = sid;
            for (int i = 0; i < CHANNELS; i++) {
                inbox[i] = new LinkedBlockingQueue<>();
            }
        }

        /**
         * Called by the device: queues one message for the app on ch, unless the session is closed
         * or the channel is off.
         */
        void deliver(int ch, byte[] message) {
            if (!closed && channelOn[ch]) {
                inbox[ch].offer(message);
            }
        }
    }
}
