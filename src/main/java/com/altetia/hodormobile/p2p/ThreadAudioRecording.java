/*
 * Captures microphone audio as 8000 Hz mono 16-bit PCM, with echo cancellation when the device
 * supports it. It reads 160-sample frames (20 ms each) and queues each full frame into the queue
 * shared with ThreadAudioEncoding, until stopRecording ends the loop.
 */
package com.altetia.hodormobile.p2p;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

import com.altetia.hodormobile.domain.util.Trace;

import java.util.concurrent.LinkedBlockingQueue;

public class ThreadAudioRecording extends Thread {
    private LinkedBlockingQueue<short[]> pcmQue;
    private AudioRecord recorder;
    private boolean running = false;

    public ThreadAudioRecording(LinkedBlockingQueue<short[]> pcmQue) {
        this.setName("ThreadAudioRecording");
        this.pcmQue = pcmQue;
        recorder = new AudioRecord( MediaRecorder.AudioSource.MIC
                , 8000  // int sampleRateInHz
                , AudioFormat.CHANNEL_IN_MONO // int channelConfig
                , AudioFormat.ENCODING_PCM_16BIT // int audioFormat
                , 640 // int bufferSizeInBytes
        );
        // create returns null when echo cancellation is not available; the effect is not released
        // in the shown code.
        AcousticEchoCanceler aec = AcousticEchoCanceler.create(recorder.getAudioSessionId());
        if (aec != null) aec.setEnabled(true);
    }

    @Override
    public void run() {
        running = true;
        recorder.startRecording();
        try {
            while (running) {
                // A new array for each frame is needed because the queue keeps the reference;
                // reusing one array would overwrite frames not yet encoded.
                short[] frame = new short[160];
                int read = recorder.read(frame, 0, frame.length);
                Trace.logDebug("ThreadAudioRecording read size " + read);
                // Short reads and negative error codes are dropped and never queued.
                if (read == 160) {
                    pcmQue.put(frame);
                }
            }
        } catch (Throwable e) {
            Trace.logDebug("ThreadAudioRecording  exception " + e.getMessage());
        } finally {
            Trace.logError("ThreadAudioRecording exit");
        }
    }

    public void stopRecording() {
        // running is cleared first; the recorder is then stopped, released and set to null, so a
        // second call does nothing.
        running = false;
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }
}
