/*
 * Streams video and audio from a P2PProvider's AV channel. connect first ensures the provider is
 * connected and the camera stream started on a helper thread. It then starts one thread per media
 * loop. The loops share avIndex and the volatile running flag: video frames go to the delegate,
 * and audio goes to the AudioDecoder that connect creates and stop releases. The loops end on stop
 * or on a session-ending return code.
 */
package com.altetia.hodormobile.p2p;

import android.util.Log;

import com.altetia.hodormobile.domain.util.Trace;
import com.tutk.IOTC.AVAPIs;

public class NetWorkManager {
    /**
     * Created on first use; the check and assignment are not synchronized.
     */
    private static NetWorkManager instance;
    /**
     * Read by both loops on every receive call, so a reconnect that changes it redirects them.
     */
    private int avIndex;
    private volatile boolean running = true;
    private NetWorkManagerDelegate delegate;
    private AudioDecoder audioDecoder = null;

    private NetWorkManager() {
    }

    public static NetWorkManager getInstance() {
        if (instance == null) {
            instance = new NetWorkManager();
        }
        return instance;
    }

    public void connect(P2PProvider provider, boolean mute) {
        audioDecoder = new AudioDecoder(mute);
        avIndex = provider.getAvChannel();
        // Set here, not in the thread, so a stop while it connects keeps the receive loops from starting.
        running = true;
        new Thread() {
            @Override public void run() {
                try {
                    Log.e("TAG", "connect start ");
                    if (!provider.isConnected()) {
                        if (!provider.connect()) {
                            return;
                        }
                        // A fresh provider.connect may hand out a new channel, so the index read
                        // before starting the thread is replaced.
                        avIndex = provider.getAvChannel();
                    }

                        if(!P2PProvider.startIpcamStream(avIndex)) {
                            return;
                        }

                    Log.e("TAG", "connect success ");

                    // Checked after the blocking connect and stream start, so a stop during that
                    // time keeps the loops from starting.
                    if (!running) {
                        return;
                    }

                    new Thread() {
                        @Override public void run() {
                            receiveVideoLoop();
                        }
                    }.start();
                    new Thread() {
                        @Override public void run() {
                            receiveAudioLoop();
                        }
                    }.start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Receives into a 2 MiB buffer that is reused for every frame. The delegate runs on this
     * thread and gets ret as the frame length, so it must use or copy the bytes before returning.
     */
    private void receiveVideoLoop() {
        int ret = 0;
        int[] serv = new int[1];
        FrameInfo frameInfo = new FrameInfo();
        byte[] avFrameInfo = new byte[16];
        byte[] imageBuffer = new byte[2 * 1024 * 1024];
        int[] frameSize = new int[1];
        int[] frameInfoSize = new int[1];
        int[] frameIndex = new int[1];
        while (running) {
            if (!running) {
                break;
            }
            try {
                serv = new int[1];
                ret = AVAPIs.avRecvFrameData2(avIndex, imageBuffer, imageBuffer.length, frameSize, frameInfoSize, avFrameInfo,
                    avFrameInfo.length, frameIndex, serv);
                frameInfo.parse(avFrameInfo);
                if (ret > 0) {
                    try {
                        if (delegate != null) {
                            delegate.onVideoData(imageBuffer, ret);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // No frame ready yet: waits 30 ms and polls again. Lost and incomplete frames are
                // only logged, while remote close, remote timeout and an invalid session end the
                // loop.
                if (ret == AVAPIs.AV_ER_DATA_NOREADY) {
                    try {
                        Trace.verbose("AV_ER_DATA_NOREADY");
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        System.out.println(e.getMessage());
                        break;
                    }
                } else if (ret == AVAPIs.AV_ER_LOSED_THIS_FRAME) {
                    System.out.printf("[%s] Lost video frame number[%d]\n", Thread.currentThread().getName(), serv[0]);
                } else if (ret == AVAPIs.AV_ER_INCOMPLETE_FRAME) {
                    System.out.printf("[%s] Incomplete video frame number[%d]\n", Thread.currentThread().getName(), serv[0]);
                } else if (ret == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE) {
                    System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n", Thread.currentThread().getName());
                    break;
                } else if (ret == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT) {
                    System.out.printf("[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n", Thread.currentThread().getName());
                    break;
                } else if (ret == AVAPIs.AV_ER_INVALID_SID) {
                    System.out.printf("[%s] Session cant be used anymore\n", Thread.currentThread().getName());
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs until stop, a failed buffer check, a session-ending return code or an interrupt.
     */
    private void receiveAudioLoop() {
        int ret = 0;
        int[] frmNo = new int[1];
        byte[] avFrameInfo = new byte[16];
        byte[] buf = new byte[1024];
        while (running) {
            if (!running) {
                continue;
            }
            try {
                int nCheckBufStatus = AVAPIs.avCheckAudioBuf(avIndex);
                if (nCheckBufStatus < 0) {
                    System.out.printf("[%s] avCheckAudioBuf() failed: %d\n", Thread.currentThread().getName(), nCheckBufStatus);
                    break;
                }
                // Fewer than three frames buffered: waits 120 ms before checking again rather than
                // receiving.
                if (nCheckBufStatus < 3) {
                    //the receive frame data buffer is empty, sleep for a while
                    try {
                        Thread.sleep(120);
                    } catch (InterruptedException e) {
                        System.out.println(e.getMessage());
                        break;
                    }
                    continue;
                }
                ret = AVAPIs.avRecvAudioData(avIndex, buf, buf.length, avFrameInfo, avFrameInfo.length, frmNo);
                if (ret == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE) {
                    System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n", Thread.currentThread().getName());
                    break;
                } else if (ret == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT) {
                    System.out.printf("[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n", Thread.currentThread().getName());
                    break;
                } else if (ret == AVAPIs.AV_ER_INVALID_SID) {
                    System.out.printf("[%s] Session cant be used anymore\n", Thread.currentThread().getName());
                    break;
                } else if (ret == AVAPIs.AV_ER_LOSED_THIS_FRAME) {
                    // A lost audio frame is skipped and the next one is read.
                    continue;
                } else if (ret > 0) {
                    try {
                        transferAudioData(buf, ret);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the field on each call, so audio received after stop has nulled the decoder is
     * dropped.
     */
    private void transferAudioData(byte[] buf, int length) {
        Log.e("TAG", "transferAudioData --> " + length);
        if (audioDecoder != null) {
            audioDecoder.decode(buf, length);
        }
    }

    public void setDelegate(NetWorkManagerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Releases the decoder first and then clears running. The loops see the flag on their next
     * check and exit, and the provider is left connected.
     */
    public void stop(P2PProvider provider) {
        if (audioDecoder != null) {
            audioDecoder.release();
            audioDecoder = null;
        }
        running = false;
    }

    /**
     * Has no effect while no decoder exists; before connect, the mute state comes only from
     * connect's argument.
     */
    public void setMute(boolean mute) {
        if (audioDecoder != null) {
            audioDecoder.setMute(mute);
        }
    }

    /**
     * Called on the video receive thread with a buffer that the next frame overwrites.
     */
    public interface NetWorkManagerDelegate {
        void onVideoData(byte[] buf, int length);
    }
}
