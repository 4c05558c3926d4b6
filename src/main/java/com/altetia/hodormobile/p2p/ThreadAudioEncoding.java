/*
 * Runs the talk-back audio pipeline on its own thread. It starts a ThreadAudioRecording that
 * queues 160-sample PCM frames, encodes each frame as AMR-NB in mode MR122, packs four 32-byte
 * results into a 128-byte buffer, and sends each full buffer through provider.uploadAudioData to
 * the target. stopEncoding ends both threads.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.domain.util.Trace;

import io.kvh.media.amr.AmrEncoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class ThreadAudioEncoding extends Thread {
    private int amrMode;
    private boolean running = false;
    private LinkedBlockingQueue<short[]> pcmQue;
    private P2PProvider provider;
    private String targetName;

    public ThreadAudioEncoding(P2PProvider provider, String targetName) {
        this.setName("ThreadAudioEncoding");
        this.pcmQue = new LinkedBlockingQueue<short[]>();
        this.provider = provider;
        this.targetName = targetName;
    }

    private ThreadAudioRecording recorderThread;

    @Override
    public void run() {
        running = true;
        recorderThread = new ThreadAudioRecording(pcmQue);
        recorderThread.start();
        int byteEncoded = 0;
        // amr-nb
        AmrEncoder.init(0);
        amrMode = AmrEncoder.Mode.MR122.ordinal();
        // put copies all 32 bytes whatever byteEncoded reports, so exactly 128 / 32 = 4 frames
        // fill each upload.
        byte[] amr = new byte[32];
        ByteBuffer byteBuffer = ByteBuffer.allocate(128);
        try {
            while (running) {
                while (byteBuffer.remaining() > 0) {
                    // take blocks until the recorder queues a frame; the interrupt from
                    // stopEncoding ends this wait by throwing.
                    short[] pcm = pcmQue.take();
                    byteEncoded = AmrEncoder.encode(amrMode, pcm, amr);
                    Trace.logDebug("recorder byteEncoded " + byteEncoded);
                    byteBuffer.put(amr);

                }
                provider.uploadAudioData(byteBuffer, targetName);
                ((Buffer) byteBuffer).clear();
            }
        } catch (Exception e) {
            Trace.logDebug("RecorderThread  exception " + e.getMessage());
        } finally {
            AmrEncoder.exit();
            Trace.logError("recorder exit");
        }

    }

    public void stopEncoding() {
        running = false;
        // Ends a take that waits for a frame the stopped recorder will not queue.
        interrupt();
        if (recorderThread != null) {
            recorderThread.stopRecording();
            recorderThread = null;
        }
    }


}
