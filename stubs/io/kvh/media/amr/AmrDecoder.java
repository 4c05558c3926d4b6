package io.kvh.media.amr;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AMR-NB codec's decoder (a native library that is not served here), with the
 * members p2p/AudioDecoder calls. Decodes the 32-byte frames of {@link AmrEncoder}'s own coding
 * into 160 samples: each of the 31 companded values is expanded and held for its run of samples.
 * A frame without the 12.2 kbit/s header decodes to silence.
 */
public class AmrDecoder {
    private static final Set<Long> open = new HashSet<>();
    private static long nextHandle = 1;

    /**
     * Returns the handle of a new decoder.
     */
    public static synchronized long init() {
        long handle = nextHandle++;
        open.add(handle);
        return handle;
    }

    /**
     * Decodes one 32-byte frame into 160 samples of pcm. Nothing is written for a handle that is
     * not open.
     */
    public static void decode(long handle, byte[] frame, short[] pcm) {
        synchronized (AmrDecoder.class) {
            if (!open.contains(handle)) {
                return;
            }
        }
        boolean valid = frame[0] == AmrEncoder.HEADER_MR122;
        for (int run = 0; run < AmrEncoder.RUNS; run++) {
            short value = 0;
            if (valid) {
                int code = frame[1 + run];
                double magnitude = (Math.exp(Math.abs(code) / 127.0 * AmrEncoder.LOG_256) - 1) * 32768 / 255;
                value = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.signum(code) * magnitude));
            }
            int from = run * AmrEncoder.SAMPLES / AmrEncoder.RUNS;
            int to = (run + 1) * AmrEncoder.SAMPLES / AmrEncoder.RUNS;
            for (int i = from; i < to; i++) {
                pcm[i] = value;
            }
        }
    }

    public static synchronized void exit(long handle) {
        open.remove(handle);
    }
}
