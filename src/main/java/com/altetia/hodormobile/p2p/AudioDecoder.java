/*
 * Decodes AMR frames into 16-bit PCM and plays them at 8000 Hz mono. The constructor calls
 * initAudio, which sets up the recorder, echo canceler, track and native decoder handle and starts
 * playback, so decode works right after construction. decode cuts its input into 32-byte frames,
 * decodes each into a shared 160-sample buffer and writes it to the track only while unmuted.
 * release frees those handles and must come last.
 */
package com.altetia.hodormobile.p2p;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

import com.altetia.hodormobile.domain.util.Trace;

import io.kvh.media.amr.AmrDecoder;

import java.nio.ByteBuffer;

public class AudioDecoder {
    private boolean mute = true;
    private AudioTrack audioTrack;
    private AudioRecord recorder;
    private AcousticEchoCanceler aec;
    private long decoderHandle;
    byte[] amrFrame = new byte[32];
    short[] pcmBuffer = new short[160];
    private boolean running = true;

    public AudioDecoder(boolean mute) {
        this.mute = mute;
        initAudio();
    }

    private boolean initAudio() {
         // The recorder only supplies an audio session for echo cancellation and the track
         recorder =new AudioRecord(
                 MediaRecorder.AudioSource.MIC,
                 8000,
                 AudioFormat.CHANNEL_IN_MONO,
                 AudioFormat.ENCODING_PCM_16BIT,
                 640);
        // create returns null when the device has no echo canceler, hence the null checks here and
        // in release.
        aec = AcousticEchoCanceler.create(recorder.getAudioSessionId());
        if (aec != null) {
            aec.setEnabled(true);
        }
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                640,
                AudioTrack.MODE_STREAM,
                recorder.getAudioSessionId());
        decoderHandle = AmrDecoder.init();
        audioTrack.play();
        return true;
    }

    public void decode(byte[] bytes, int length) {
            try {
                int i;
                ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, length);
                // Input is a sequence of 32-byte AMR frames
                int count = buffer.limit() / 32;
                for (i = 0; i < count; i++) {
                    buffer.get(amrFrame);
                    // Each call overwrites pcmBuffer, so it is written out before the next frame
                    // is decoded.
                    AmrDecoder.decode(decoderHandle, amrFrame, pcmBuffer);
                    Trace.logError("AudioDecoding decoding " + pcmBuffer.length+"|isMute="+mute);
                    if (!mute) {
                        audioTrack.write(pcmBuffer, 0, pcmBuffer.length);
                        Trace.logError("audioTrack.write ");
                    }
               }
            } catch (Exception e) {
                // A failure, such as length past the array end, drops the rest of this call's
                // frames.
                e.printStackTrace();
            }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void release() {
        running = false;
        AmrDecoder.exit(decoderHandle);
        audioTrack.stop();
        audioTrack.release();
        if (aec != null) {
            aec.release();
        }
        recorder.release();

    }
}
