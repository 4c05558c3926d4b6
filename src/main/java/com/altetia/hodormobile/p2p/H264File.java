/*
 * Downloads a recorded video stream from a device into a temp file and hands the result to a
 * delegate. start connects on a background thread, starts the AV stream and, unless stopped
 * meanwhile, runs receiveLoop on a second thread. That loop reads frames through AVAPIs and passes
 * each chunk to saveVideoData. A chunk under 4096 bytes ends the transfer: load type 0 gives the
 * delegate the temp file, and type 1 first converts it to MP4 at the camera's event path. Every
 * type except 1 also listens for SDVideoPlayEvent, which stops receiving and reports the temp
 * file.
 */
package com.altetia.hodormobile.p2p;

import android.util.Log;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.domain.event.SDVideoPlayEvent;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.util.StorageUtils;
import com.altetia.hodormobile.util.VideoUtils;
import com.tutk.IOTC.AVAPIs;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H264File {
    private SDCardVideoDelegate delegate;
    private static H264File instance;
    /**
     * Shared across threads: start sets it, stop and onSDVideoPlayEvent clear it, and the connect
     * thread and receiveLoop read it to decide whether to go on.
     */
    private boolean receiving = true;
    private int avChannel;
    private P2PProvider p2pProvider = null;
    /**
     * Name given to StorageUtils.saveFile for every chunk; receiveLoop also points tempFile at
     * this name in the external cache directory.
     */
    private String tempFileName = "tmpvideo";
    private File tempFile = null;
    private int timestamp;
    private String camMac;
    /**
     * Type 1 skips EventBus registration and converts the result to MP4. Type 0 hands over the
     * temp file at the end chunk, and every value other than 1 listens for SDVideoPlayEvent.
     */
    @LoadType
    private int loadType;

    private H264File() {
    }

    public static H264File getInstance() {
        if (instance == null) {
            instance = new H264File();
        }

        return instance;
    }

    /**
     * timestamp and camMac are needed later by saveVideoData for the loadType 1 destination.
     */
    public void load(P2PProvider p2pProvider, @LoadType int loadType, int timestamp, String camMac) {
        this.timestamp = timestamp;
        this.camMac = camMac;
        this.start(p2pProvider, loadType);
    }

    public void start(final P2PProvider p2pProvider, @LoadType int loadType) {
        // Registration here and unregistration in stop use the same loadType test, so they stay
        // paired as long as loadType does not change in between.
        if (loadType != 1) {
            EventBus.getDefault().register(this);
        }

        this.avChannel = p2pProvider.getAvChannel();
        this.loadType = loadType;
        // Set before the thread starts, because an earlier stop or play event cleared it; a stop
        // while the thread connects then keeps the loop thread from starting.
        this.receiving = true;
        (new Thread() {
            public void run() {
                try {
                    Log.e("TAG", "connect start ");
                    if (!p2pProvider.isConnected()) {
                        p2pProvider.connect();
                    }

                    boolean isStarted = P2PProvider.startIpcamStream(H264File.this.avChannel);
                    if (!isStarted) {
                        // no file will come: the delegate is told so
                        SDCardVideoDelegate currentDelegate = H264File.this.delegate;
                        if (currentDelegate != null) {
                            currentDelegate.onVideoFailed();
                        }
                        return;
                    }

                    Log.e("TAG", "connect success ");
                    if (!H264File.this.receiving) {
                        return;
                    }
                    (new Thread() {
                        public void run() {
                            H264File.this.receiveLoop();
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void onSDVideoPlayEvent(SDVideoPlayEvent event) {
        // Runs on an EventBus background thread. Clearing receiving ends receiveLoop after its
        // current read, and the delegate gets the temp file even if no end chunk was seen.
        this.receiving = false;
        if (this.delegate != null) {
            this.delegate.onVideoReady(this.tempFile);
        }

    }

    private void receiveLoop() {
        byte[] frameInfo = new byte[16];
        byte[] videoBuffer = new byte[2097152];
        int[] outBufSize = new int[1];
        int[] outFrmInfoBufSize = new int[1];
        int[] outFrmNo = new int[1];
        File cacheDir = BaseApplication.getInstance().getExternalCacheDir();
        this.tempFile = new File(cacheDir, this.tempFileName);
        // Any file left at tempFile from an earlier run is deleted before reading starts.
        if (this.tempFile.exists()) {
            this.tempFile.delete();
        }

        // The outer loop returns as soon as the inner one ends: receiving was cleared, the sleep
        // was interrupted, or the session closed, timed out or became invalid. Other error codes
        // just retry.
        while(true) {
            while(this.receiving) {
                try {
                    int[] frameNumber = new int[1];
                    int ret = AVAPIs.avRecvFrameData2(this.avChannel, videoBuffer, 2097152, outBufSize, outFrmInfoBufSize, frameInfo, 16, outFrmNo, frameNumber);
                    // Only a positive return carries data, and ret is then the number of bytes
                    // filled in videoBuffer.
                    if (ret > 0) {
                        Trace.verbose("收到數據:" + ret + "frameNumber: " + frameNumber[0]);

                        try {
                            this.saveVideoData(videoBuffer, ret);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (ret == AVAPIs.AV_ER_DATA_NOREADY) {
                        try {
                            Trace.verbose("AV_ER_DATA_NOREADY");
                            // No data yet, so it waits 30 ms before polling again.
                            Thread.sleep(30L);
                        } catch (InterruptedException e) {
                            System.out.println(e.getMessage());
                            break;
                        }
                    } else if (ret == AVAPIs.AV_ER_LOSED_THIS_FRAME) {
                        System.out.printf("[%s] Lost video frame number[%d]\n", Thread.currentThread().getName(), frameNumber[0]);
                    } else if (ret == AVAPIs.AV_ER_INCOMPLETE_FRAME) {
                        System.out.printf("[%s] Incomplete video frame number[%d]\n", Thread.currentThread().getName(), frameNumber[0]);
                    } else {
                        if (ret == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE) {
                            System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n", Thread.currentThread().getName());
                            break;
                        }

                        if (ret == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT) {
                            System.out.printf("[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n", Thread.currentThread().getName());
                            break;
                        }

                        if (ret == AVAPIs.AV_ER_INVALID_SID) {
                            System.out.printf("[%s] Session cant be used anymore\n", Thread.currentThread().getName());
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return;
        }
    }

    // A chunk shorter than 4096 bytes marks the end of the transfer
    private void saveVideoData(byte[] videoBuffer, int length) {
        Log.e("TAG", "transferVideoData --> " + length);
        byte[] vData = new byte[length];
        System.arraycopy(videoBuffer, 0, vData, 0, length);
        StorageUtils.saveFile(this.tempFileName, vData);
        // A 4096-byte chunk continues the transfer while a 4095-byte one ends it. receiving is not
        // cleared here, so the loop keeps polling until stop, the play event or a session error.
        if (length < 4096) {
            // With load type 0 and no delegate set, the end chunk is not reported.
            if (this.delegate != null && this.loadType == 0) {
                this.delegate.onVideoReady(this.tempFile);
            } else if (1 == this.loadType) {
                // Any file already at the event path for this camera and timestamp is replaced.
                final File file = new File(PathUtils.getInstance().getEventPath(this.camMac, this.timestamp));
                if (file.exists()) {
                    file.delete();
                }

                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Trace.logDebug("downLoad start");
                            VideoUtils.convertToMp4(H264File.this.tempFile, file);
                        } catch (Exception e) {
                            Trace.logError("downLoad process exception :" + e.getMessage());
                        } finally {
                            Trace.logDebug("downLoad success");
                            // The delegate is read once into a local, so a concurrent
                            // removeDelegate cannot null it between the check and the call.
                            SDCardVideoDelegate currentDelegate = H264File.this.delegate;
                            if (currentDelegate != null) {
                                currentDelegate.onVideoReady(file);
                            }
                        }
                    }
                })).start();
            }
        }

    }

    public void setDelegate(SDCardVideoDelegate delegate) {
        this.delegate = delegate;
    }

    public void removeDelegate(SDCardVideoDelegate delegate) {
        // Only the delegate currently set is cleared, so one caller cannot remove a delegate that
        // another caller registered later.
        if (delegate.equals(this.delegate)) {
            this.delegate = null;
        }

    }

    public void stop(P2PProvider p2pProvider) {
        if (this.p2pProvider != null) {
            this.p2pProvider.disconnect();
        }

        // Clearing the flag ends receiveLoop after its current read.
        this.receiving = false;
        if (this.loadType != 1) {
            EventBus.getDefault().unregister(this);
        }

    }

    public interface SDCardVideoDelegate {
        void onVideoReady(File file);

        /** The stream could not be started, so onVideoReady will not come. */
        void onVideoFailed();
    }

    /**
     * Marker annotation with no members; it documents which ints loadType takes but does not check
     * them.
     */
    public @interface LoadType {
    }
}
