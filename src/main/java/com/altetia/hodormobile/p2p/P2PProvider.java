/*
 * Manages one device connection over the IOTC, RDT and AV libraries. connect initializes the
 * libraries once per process, then reuses a live session or allocates one, connects it by uid,
 * starts the AV client and turns on session channels 3 and 4. While connected, a background thread
 * reads channel 3 and hands each read to CmdTransfer. sendCommand writes on channel 3 and
 * uploadAudioData on channel 4. RDT requests are queued and run one at a time: each is written on
 * the rdtId channel that ThreadSession creates, and a ThreadRdtRead collects the reply, calls
 * back, and then writes the next queued request.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.p2p.p2pmodol.CommItem;
import com.altetia.hodormobile.p2p.p2pmodol.RdtCommondBundle;
import com.altetia.hodormobile.util.ByteConvert;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.RDTAPIs;
import com.tutk.IOTC.St_RDT_Status;
import com.tutk.IOTC.St_SInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class P2PProvider {
    /**
     * The four server addresses are read only when IOTC_Initialize succeeds for the first time, so
     * they must be set before the first connect.
     */
    public static String serverAddr1 = "";
    public static String serverAddr2 = "";
    public static String serverAddr3 = "";
    public static String serverAddr4 = "";

    /**
     * Static, so it is shared by every provider; it becomes true only after IOTC, RDT and AV
     * initialization have all run.
     */
    private static boolean iotcInitialized = false;
    /**
     * Static, so sendCommand writes from all providers are serialized, not only writes from this
     * one.
     */
    private static final Object sendLock = new Object();
    ThreadRdtRead rdtReadThread;

    private String uid;
    private String password;
    private String sn;
    private String account;
    private int timeoutMs;
    private int avChannel;
    /**
     * -1 means there is no session. connect reuses any id of 0 or more, and disconnect sets it
     * back to -1.
     */
    private int sessionId = -1;
    /**
     * Stays -1 until ThreadSession.openRdtSession stores the result of RDT_Create; every RDT write
     * and read uses this value.
     */
    private int rdtId = -1;
    /**
     * 0 means no connect attempt yet, which makes isSessionExpired true.
     */
    private long lastConnectTime = 0;
    private boolean connected = false;

    protected P2PProvider.ThreadSession sessionThread = null;
    protected CommItem[] commItems = new CommItem[8];
    St_RDT_Status rdtStatus = new St_RDT_Status();

    /**
     * FIFO of pending RDT requests. It is drained one request at a time by sendNextRdt.
     */
    private Queue<RdtCommondBundle> commandQueue = new ConcurrentLinkedQueue<>();

    /**
     * True from a write until its ThreadRdtRead ends; sendRdtData starts a write itself only when it
     * is false.
     */
    private boolean rdtReading = false;


    public P2PProvider() {
        uid = "DEVICE_UID_PLACEHOLDER";
        password = "USERNAME_PLACEHOLDER";
        sn = "AUTH_KEY_PLACEHOLDER";
        account = "PASSWORD_PLACEHOLDER";
        timeoutMs = 3000;

    }

    public P2PProvider(String uid, String password, String sn, String account, int timeoutMs) {
        this.uid = uid;
        this.password = password;
        this.sn = sn;
        this.account = account;
        this.timeoutMs = timeoutMs;

    }

    /**
     * Runs on the thread from startReceiving until connected turns false, so it ends at most one
     * read timeout plus a 100 ms sleep after disconnect. Each read waits up to 1000 ms on channel
     * 3. Exceptions are logged and the loop keeps going.
     */
    private void receiveLoop() {
        CmdTransfer transfer = CmdTransfer.getInstance();
        byte[] buf = new byte[1024];
        while (connected) {
            try {
                int ret = IOTCAPIs.IOTC_Session_Read(getSessionId(), buf, buf.length, 1000, 3);
                if (ret > 0) {
                    transfer.handleResponse(buf);
                }
                Thread.sleep(100);
            } catch (Exception e) {
                Trace.logError(e);
            }
        }
    }

    /**
     * Returns true at once when the libraries are already initialized. A nonzero IOTC_Initialize
     * result returns false and leaves the flag false, so the next connect tries again.
     */
    private boolean initIotc() {
        synchronized (this){
            if (!iotcInitialized) {
                int ret = IOTCAPIs.IOTC_Initialize(0, serverAddr1, serverAddr2, serverAddr3, serverAddr4);
                if (ret != 0) {
                    Trace.logError("IOTC_Initialize() ret " + ret);
                    Trace.logError("IOTCAPIs_Device exit...!!\n");
                    return false;
                }

                RDTAPIs.RDT_Initialize();
                AVAPIs.avInitialize(3);
                iotcInitialized = true;
            }
            return true;
        }

    }

    private boolean isSessionExpired() {
        // Example: with the last attempt at t, a check at t+2500 ms is not expired and a check at
        // t+3500 ms is.
        return lastConnectTime <= 0 || System.currentTimeMillis() - lastConnectTime > 3000L;
    }

    /**
     * Within 3 s of the last attempt an already connected provider returns at once. Otherwise it
     * rechecks the old session, then allocates a new one, connects by uid, starts the AV client
     * and turns on channels 3 and 4. A failed initIotc clears connected and returns false.
     */
    public boolean connect() {
        Trace.logDebug("connecting...  myTid()" + android.os.Process.myTid());


        if (!initIotc()) {
            Trace.logDebug("P2PAVProvider initializeIOTC fail");
            connected = false;
            return false;
        }

        if (connected && !isSessionExpired()) {
            return connected;
        }
        // Stamped before the reuse check, so reusing a live session also restarts the 3 s window.
        lastConnectTime = System.currentTimeMillis();
        // Reuse the current session if it is still alive.
        if (sessionId >= 0) {
            St_SInfo stSInfo = new St_SInfo();
            // A result of 0 or more means the old session is still alive; stSInfo is filled with
            // the peer's address and mode.
            int ret = IOTCAPIs.IOTC_Session_Check(sessionId, stSInfo);
            Trace.logDebug("Step 2: call IOTC_Session_Check...rc...." + ret);
            if (ret >= 0) {
                String mode = "";
                // The mode is used only in the log line below.
                switch (stSInfo.Mode) {
                    case 0:
                        mode = "P2P";
                        break;
                    case 1:
                        mode = "RLY";
                        break;
                    case 2:
                        mode = "LAN";
                        break;
                    default:
                        break;
                }

                Trace.logDebug("Device is from " + new String(stSInfo.RemoteIP, StandardCharsets.UTF_8) + ":" + stSInfo.RemotePort + "["
                        + stSInfo.UID + "] Mode=" + mode);
                // A provider that was not connected has no receive thread left; start one again.
                if (!connected) {
                    startReceiving();
                }
                connected = true;
                onConnectionChanged(true);
                return true;
            }
            // The old session is gone: it is closed before a new one is allocated.
            disconnect();
        }


        // Allocates a fresh session id, which the connect call below then uses.
        sessionId = IOTCAPIs.IOTC_Get_SessionID();
        Trace.logDebug("Step 2: call IOTC_Get_SessionID...sid...." + sessionId);
        if (sessionId < 0) {
            Trace.logDebug("IOTC_Get_SessionID error code " + sessionId);
            onConnectionChanged(false);
            connected = false;
            return false;
        }

        int ret = IOTCAPIs.IOTC_Connect_ByUID_Parallel(getUid(), sessionId);
        Trace.logDebug("Step 2: call IOTC_Connect_ByUID_Parallel......." + ret);
        if (ret < 0) {
            Trace.logDebug("IOTC_Connect_ByUID_Parallel error [" + ret + "]");
            onConnectionChanged(false);
            connected = false;
            // The session is closed and the id reset, so the next connect allocates a new one
            // instead of rechecking this one.
            IOTCAPIs.IOTC_Session_Close(sessionId);
            sessionId = -1;
            return false;
        }

        // Open the AV channel on the new session.
        int[] actualSendBytes = new int[1];
        int[] resend = new int[1];

        setAvChannel(AVAPIs.avClientStart2(sessionId, account, password, timeoutMs, actualSendBytes, 0, resend));
        Trace.logDebug("Step 2: call avClientStart2 " + getAvChannel() + " resend is " + resend[0]);
        // A negative value is an error code, not a channel. disconnect then closes the session and
        // resets sessionId.
        if (getAvChannel() < 0) {
            connected = false;
            disconnect();
            Trace.logDebug("open av channel fail: " + getAvChannel());
            onConnectionChanged(false);
            return false;
        }

        ret = IOTCAPIs.IOTC_Session_Channel_ON(sessionId, 3);
        if (ret < 0) {
            Trace.logDebug("open msg channel fail: " + ret);
        }

        // ret now holds only the channel 4 result, so connected depends on channel 4 alone; a
        // channel 3 failure is only logged.
        ret = IOTCAPIs.IOTC_Session_Channel_ON(sessionId, 4);
        if (ret < 0) {
            Trace.logDebug("open msg channel fail: " + ret);
        }
        connected = ret >= 0;
        // Stamped again after the connect finishes, so the 3 s reuse window counts from the end of
        // connect.
        lastConnectTime = System.currentTimeMillis();
        onConnectionChanged(connected);
        if (connected) {
            startReceiving();
        }
        return connected;
    }

    /**
     * Starts a new unnamed thread on every call. The thread ends when connected turns false.
     */
    private void startReceiving() {
        new Thread() {
            @Override
            public void run() {
                receiveLoop();
            }
        }.start();
    }


    public void disconnect() {
        // Cleared first, so the receive loop stops even when there is no session to close.
        connected = false;
        if (sessionId < 0)
            return;
        try {
            // The reference is dropped; the thread is not stopped.
            sessionThread = null;
            AVAPIs.avClientStop(getAvChannel());
            IOTCAPIs.IOTC_Session_Channel_OFF(sessionId, 3);
            IOTCAPIs.IOTC_Session_Channel_OFF(sessionId, 4);
            IOTCAPIs.IOTC_Session_Close(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reset in finally, so sessionId is -1 even if a close call throws.
            sessionId = -1;
        }
    }


    public void uploadAudioData(ByteBuffer bufferSrc, String target) {
        ((Buffer) bufferSrc).flip();
        byte[] byteData = new byte[bufferSrc.limit()];
        bufferSrc.get(byteData);
        final byte[] cmdBytes = new NetCommand((byte) 10, (byte) 1, byteData, target).toBytes();
        // Audio goes to channel 4 without sendLock; only channel 3 writes are serialized.
        int ret = IOTCAPIs.IOTC_Session_Write(sessionId, cmdBytes, cmdBytes.length, 4);
        Trace.logError("uploadAudioData write [" + ret + "]");
    }

    public void sendCommand(byte[] data) {
        synchronized (sendLock) {
            // Data is written unchanged on channel 3. The hex list is for the log only; for
            // example, bytes {10, -1} are logged as [0a, ff].
            final int ret = IOTCAPIs.IOTC_Session_Write(sessionId, data, data.length, 3);
            List<String> str = new ArrayList<>();
            for (byte c : data) {
                str.add(String.format("%02x", c & 0xff));
            }

            Trace.logDebug("sendCommand write [" + ret + "]sid [" + sessionId + "]sendBytes [" + str + "]");
        }
    }

    private void onConnectionChanged(boolean connected) {

    }

    public boolean isConnected() {
        return connected;
    }


    /**
     * Sends three IO controls in a fixed order: 255 with 2 zero bytes, then 511 and 768 with 8
     * zero bytes each. It stops and returns false at the first negative result, so a later control
     * is never sent after an earlier one fails.
     */
    static boolean startIpcamStream(int av) {
        int cmd = 255;
        byte[] buffer = new byte[2];
        int ret = AVAPIs.avSendIOCtrl(av, cmd, buffer, buffer.length);
        if (ret < 0) {
            Trace.logError("start_ipcam_stream failed: " + ret);
            return false;
        }
        byte[] ioCtrlBuf = new byte[8];
        cmd = 511;
        ret = AVAPIs.avSendIOCtrl(av, cmd, ioCtrlBuf, ioCtrlBuf.length);
        if (ret < 0) {
            Trace.logError("start_ipcam_stream failed: " + ret);
            return false;
        }

        ioCtrlBuf = new byte[8];
        cmd = 768;
        ret = AVAPIs.avSendIOCtrl(av, cmd, ioCtrlBuf, ioCtrlBuf.length);
        if (ret < 0) {
            Trace.logError("start_ipcam_stream failed: " + ret);
            return false;
        }

        return true;
    }


    public String getUid() {
        return uid;
    }

    public int getSessionId() {
        return sessionId;
    }

    public String getSn() {
        return sn;
    }

    public int getAvChannel() {
        return avChannel;
    }

    private void setAvChannel(int avChannel) {
        this.avChannel = avChannel;
    }

    /**
     * Synchronized on the provider, the same lock ThreadRdtRead holds when it finishes. A request
     * either starts at once or is picked up by the running read thread, so only one request is
     * ever in flight. The callback runs on that read thread.
     */
    public synchronized void sendRdtData(byte[] data, RdtCallBack callBack) {
        commandQueue.offer(new RdtCommondBundle(data, callBack));
        if (!rdtReading) {
            sendNextRdt();
        }
    }

    /**
     * Each request gets its own read thread; rdtReadThread keeps only the latest one.
     */
    private void writeRdt(byte[] byteData, RdtCallBack callBack) {
        System.out.println("RDTAPIs.RDT_Write" + ByteConvert.bytesToHex(byteData) + " length：" + byteData.length);

        RDTAPIs.RDT_Write(rdtId, byteData, byteData.length);
        rdtReadThread = new ThreadRdtRead(callBack);
        rdtReadThread.start();
    }

    /**
     * With an empty queue nothing happens, and rdtReading stays false until the next sendRdtData.
     * Otherwise rdtReading is set before the read thread starts, so a request sent meanwhile waits.
     */
    private void sendNextRdt() {
        if (!commandQueue.isEmpty()) {
            rdtReading = true;
            RdtCommondBundle rdtComm = commandQueue.poll();
            writeRdt(rdtComm.data, rdtComm.callback);
        }
    }


    /**
     * The provider field must be set before start, because openRdtSession reads sessionId through
     * it. run creates the RDT channel once and then marks the thread finished.
     */
    class ThreadSession extends Thread {
        boolean finished;
        P2PProvider provider;

        @Override
        public void run() {
            System.out.println("ThreadSession going...");


            openRdtSession();

            finished = true;
            System.out.println("===ThreadSession exit.");
        }

        private void openRdtSession() {
            // A negative session id means there is no connection, so no RDT channel is created.
            final int sid = provider.sessionId;
            System.out.println("sid   ===== " + sid);

            if (sid < 0) {
                return;
            }
            // Notify the device on channel 3, then create the RDT channel.
            IOTCAPIs.IOTC_Session_Write(provider.sessionId, ByteConvert.intToBytes(536870912), 4, 3);
            // A negative result is an error code. It is still stored in rdtId, and later RDT
            // writes and reads use it.
            provider.rdtId = RDTAPIs.RDT_Create(sid, 30000, 28);
            System.out.println("nRDT_ID   ===== " + provider.rdtId);
            if (provider.rdtId < 0) {
                System.out.println("nRDT_ID < 0");
                return;
            }
        }
    }

    /**
     * Collects one RDT reply. It stops on a complete reply (onData), on 10 consecutive timeouts
     * (onError), or on any other negative read result (no callback). Either way it then starts the
     * next queued request.
     */
    class ThreadRdtRead extends Thread {
        int readResult;

        /**
         * Holds the header and payload gathered across reads; the full contents are passed to
         * onData.
         */
        ByteArrayOutputStream readBuffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int chunkSize = 1024;
        private int expectedSize = 0;

        /**
         * Reset whenever data arrives, so only consecutive timeouts count; with 1000 ms reads this
         * means about 10 s of silence.
         */
        int timeoutCount = 0;
        boolean firstPacket = true;
        private RdtCallBack callback;

        public ThreadRdtRead(RdtCallBack callBack) {
            callback = callBack;
        }

        @Override
        public void run() {
            System.out.println("ThreadRdtRead going..." + this.toString());
            while (true) {
                readResult = RDTAPIs.RDT_Read(rdtId, chunk, chunkSize, 1000);
                System.out.println("nRead  " + readResult + "     " + rdtId);
                if (readResult > 0) {
                    timeoutCount = 0;
                    try {
                        readBuffer.write(chunk, 0, readResult);
                        if (firstPacket) {
                            // 12-byte header; the payload length sits at offset 4
                            expectedSize = ByteConvert.readIntLittleEndian(readBuffer.toByteArray(), 4);
                            System.out.println("first Recive " + expectedSize);
                            firstPacket = false;
                        }
                        System.out.println("retOutputStream.size " + readBuffer.size());
                        System.out.println("retOutputStream.size 2" + readBuffer.toByteArray().length);
                        // The stream must match the total exactly. Example: expectedSize 500
                        // finishes at 512 bytes. A total that skips past that value never matches,
                        // and the thread then ends only through timeouts or a read error.
                        if (readBuffer.size() == expectedSize + 12) {
                            System.out.println("The file is Stored!");
                            byte[] bytes = readBuffer.toByteArray();
                            System.out.println("bytes :" + bytes.length);
                            callback.onData(bytes);
                            try {
                                readBuffer.flush();
                                readBuffer.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    if (readResult == RDTAPIs.RDT_ER_TIMEOUT) {
                        System.out.println("IOTCRDTApis.RDT_ER_TIMEOUT");


                        timeoutCount++;
                        if (timeoutCount >= 10) {
                            callback.onError(new Exception("timeout"));
                            break;
                        }
                    } else if (readResult < 0) {
                        System.out.println("RDT_Read(.), Session close,=" + readResult);
                        break;
                    }
                }
            }
            // Cleared before sendNextRdt, so the next queued request is written from this thread;
            // both under the lock sendRdtData takes, so no request is written twice at once.
            synchronized (P2PProvider.this) {
                rdtReading = false;
                sendNextRdt();
            }
            System.out.println("===ThreadRdtRead exit." + this.toString());
        }
    }


    /**
     * onData receives the whole reply, including its 12-byte header. onError is raised only for
     * the read timeout. Both run on the RDT read thread.
     */
    public interface RdtCallBack {
        void onError(Exception e);

        void onData(byte[] bytes);
    }

}
