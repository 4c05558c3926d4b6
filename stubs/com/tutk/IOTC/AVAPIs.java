package com.tutk.IOTC;

import java.util.ArrayDeque;

/**
 * Stand-in for the AV part of the TUTK P2P SDK (a native library that is not served here): the
 * calls the app makes (p2p/P2PProvider, p2p/NetWorkManager, p2p/H264File). An AV client runs on a
 * connected IOTC session after the device accepted its account and password; it sends IO controls
 * to the device and receives the video and audio frames the device streams (see
 * {@link HubDevice}). Receiving does not wait: with no frame ready it returns AV_ER_DATA_NOREADY.
 */
public class AVAPIs {
    /** The AV channel index is not (or no longer) in use. */
    public static final int AV_ER_INVALID_SID = -20010;
    /** No frame has arrived yet. */
    public static final int AV_ER_DATA_NOREADY = -20012;
    /** The frame was larger than the buffer; the buffer holds its beginning. */
    public static final int AV_ER_INCOMPLETE_FRAME = -20013;
    /** A frame was dropped because the receiver fell behind; its number is reported. */
    public static final int AV_ER_LOSED_THIS_FRAME = -20014;
    /** The device ended the session. */
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;
    /** The device stopped answering. */
    public static final int AV_ER_REMOTE_TIMEOUT_DISCONNECT = -20016;

    private static final int ER_NOT_INITIALIZED = -20101;
    private static final int ER_NOT_CONNECTED = -20102;
    private static final int ER_WRONG_ACCOUNT_OR_PASSWORD = -20103;
    private static final int ER_NO_FREE_CHANNEL = -20104;

    /** Index = AV channel; null until avInitialize. */
    private static Channel[] channels;

    /**
     * Allows up to maxChannels AV clients at a time. Returns that number.
     */
    public static synchronized int avInitialize(int maxChannels) {
        if (channels == null) {
            channels = new Channel[maxChannels];
        }
        return channels.length;
    }

    /**
     * Starts an AV client on IOTC channel ch of session sid, logging in with account and
     * password. Returns the AV channel index, or a negative error (wrong account or password,
     * session not connected, no free channel). The in-process login answers at once, so timeout
     * is not waited on; loginBytes[0] gets the bytes the login sent, resend[0] 0 (nothing resent).
     */
    public static int avClientStart2(int sid, String account, String password, int timeout, int[] loginBytes,
            int ch, int[] resend) {
        synchronized (AVAPIs.class) {
            if (channels == null) {
                return ER_NOT_INITIALIZED;
            }
        }
        IOTCAPIs.Session session = IOTCAPIs.session(sid);
        if (session == null) {
            return AV_ER_INVALID_SID;
        }
        HubDevice device = session.device;
        if (device == null || session.closed) {
            return ER_NOT_CONNECTED;
        }
        if (!device.login(account, password)) {
            return ER_WRONG_ACCOUNT_OR_PASSWORD;
        }
        synchronized (AVAPIs.class) {
            for (int av = 0; av < channels.length; av++) {
                if (channels[av] == null) {
                    channels[av] = new Channel(av, session, ch);
                    loginBytes[0] = account.length() + password.length();
                    resend[0] = 0;
                    return av;
                }
            }
        }
        return ER_NO_FREE_CHANNEL;
    }

    /**
     * Ends the AV client: the device stops streaming to it and the index is free again.
     */
    public static void avClientStop(int av) {
        Channel channel;
        synchronized (AVAPIs.class) {
            channel = channel(av);
            if (channel == null) {
                return;
            }
            channels[av] = null;
        }
        channel.stopped = true;
        channel.session.device.avStopped(channel);
    }

    /**
     * Sends one IO control of this type with the first len bytes of buf to the device. Returns 0.
     */
    public static int avSendIOCtrl(int av, int type, byte[] buf, int len) {
        Channel channel = channel(av);
        if (channel == null) {
            return AV_ER_INVALID_SID;
        }
        byte[] data = new byte[len];
        System.arraycopy(buf, 0, data, 0, len);
        channel.session.device.onIoCtrl(channel, type, data);
        return 0;
    }

    /**
     * Takes the next video frame: copies it into buf and its 16-byte frame info into frameInfo.
     * Returns the frame size, or AV_ER_DATA_NOREADY, AV_ER_LOSED_THIS_FRAME (frameNumber[0] = the
     * dropped frame), AV_ER_INCOMPLETE_FRAME, AV_ER_INVALID_SID. frameSize[0] gets the size,
     * frameInfoSize[0] the info size, frameNo[0] and frameNumber[0] the frame's number.
     */
    public static int avRecvFrameData2(int av, byte[] buf, int max, int[] frameSize, int[] frameInfoSize,
            byte[] frameInfo, int infoMax, int[] frameNo, int[] frameNumber) {
        Channel channel = channel(av);
        if (channel == null) {
            return AV_ER_INVALID_SID;
        }
        Frame frame;
        synchronized (channel) {
            if (channel.lostVideoFrame >= 0) {
                frameNumber[0] = channel.lostVideoFrame;
                channel.lostVideoFrame = -1;
                return AV_ER_LOSED_THIS_FRAME;
            }
            frame = channel.video.poll();
        }
        if (frame == null) {
            return AV_ER_DATA_NOREADY;
        }
        int infoSize = frame.copyInfo(frameInfo, infoMax);
        frameInfoSize[0] = infoSize;
        frameNo[0] = frame.number;
        frameNumber[0] = frame.number;
        int n = Math.min(frame.data.length, Math.min(max, buf.length));
        System.arraycopy(frame.data, 0, buf, 0, n);
        frameSize[0] = n;
        return n < frame.data.length ? AV_ER_INCOMPLETE_FRAME : n;
    }

    /**
     * Number of audio frames received and not yet taken, or AV_ER_INVALID_SID.
     */
    public static int avCheckAudioBuf(int av) {
        Channel channel = channel(av);
        if (channel == null) {
            return AV_ER_INVALID_SID;
        }
        synchronized (channel) {
            return channel.audio.size();
        }
    }

    /**
     * Takes the next audio frame into buf (and its info into frameInfo). Returns its size, or
     * AV_ER_DATA_NOREADY, AV_ER_INVALID_SID.
     */
    public static int avRecvAudioData(int av, byte[] buf, int max, byte[] frameInfo, int infoMax, int[] frameNo) {
        Channel channel = channel(av);
        if (channel == null) {
            return AV_ER_INVALID_SID;
        }
        Frame frame;
        synchronized (channel) {
            frame = channel.audio.poll();
        }
        if (frame == null) {
            return AV_ER_DATA_NOREADY;
        }
        frame.copyInfo(frameInfo, infoMax);
        frameNo[0] = frame.number;
        int n = Math.min(frame.data.length, Math.min(max, buf.length));
        System.arraycopy(frame.data, 0, buf, 0, n);
        return n < frame.data.length ? AV_ER_INCOMPLETE_FRAME : n;
    }

    private static synchronized Channel channel(int av) {
        if (channels == null || av < 0 || av >= channels.length) {
            return null;
        }
        return channels[av];
    }

    /**
     * Ends the AV clients of a closed session.
     */
    static void sessionClosed(IOTCAPIs.Session session) {
        if (channels == null) {
            return;
        }
        for (int av = 0; av < channels.length; av++) {
            Channel channel = channel(av);
            if (channel != null && channel.session == session) {
                avClientStop(av);
            }
        }
    }

    /**
     * One AV client: the frames the device sent and the app has not taken yet. The device drops
     * the oldest frame when a queue is full.
     */
    static final class Channel {
        private static final int MAX_VIDEO = 250;
        private static final int MAX_AUDIO = 50;

        final int index;
        final IOTCAPIs.Session session;
        final int iotcChannel;
        volatile boolean stopped;
        private final ArrayDeque<Frame> video = new ArrayDeque<>();
        private final ArrayDeque<Frame> audio = new ArrayDeque<>();
        private int lostVideoFrame = -1;

        Channel(int index, IOTCAPIs.Session session, int iotcChannel) {
            this.index = index;
            this.session = session;
            this.iotcChannel = iotcChannel;
        }

        synchronized void clear() {
            video.clear();
            audio.clear();
            lostVideoFrame = -1;
        }

        synchronized void sendVideo(Frame frame) {
            if (video.size() >= MAX_VIDEO) {
                lostVideoFrame = video.poll().number;
            }
            video.add(frame);
        }

        synchronized void sendAudio(Frame frame) {
            if (audio.size() >= MAX_AUDIO) {
                audio.poll();
            }
            audio.add(frame);
        }
    }

    /**
     * One frame with its 16-byte little-endian info: codec id (2), flags (1, bit 0 = key frame),
     * camera index (1), clients online (1), 3 reserved, reserved int, timestamp in ms (4).
     */
    static final class Frame {
        /** The stand-in's own codec ids. */
        static final int CODEC_H264 = 1;
        static final int CODEC_AMR = 2;

        final byte[] data;
        final int number;
        private final byte[] info = new byte[16];

        Frame(byte[] data, int number, int codec, boolean keyFrame, int onlineNum) {
            this.data = data;
            this.number = number;
            int timestamp = (int) System.currentTimeMillis();
            info[0] = (byte) codec;
            info[1] = (byte) (codec >> 8);
            info[2] = (byte) (keyFrame ? 1 : 0);
            info[4] = (byte) onlineNum;
            for (int i = 0; i < 4; i++) {
                info[12 + i] = (byte) (timestamp >> (8 * i));
            }
        }

        int copyInfo(byte[] dest, int max) {
            int n = Math.min(info.length, Math.min(max, dest.length));
            System.arraycopy(info, 0, dest, 0, n);
            return n;
        }
    }
}
