package io.kvh.media.amr;

/**
 * Stand-in for the AMR-NB codec's encoder (a native library that is not served here), with the
 * members p2p/ThreadAudioEncoding calls. A plain codec of its own, not the AMR algorithm: one
 * frame of 160 16-bit samples (20 ms at 8 kHz) becomes 32 bytes, the size of an AMR 12.2 kbit/s
 * frame: its frame header byte (0x3C), then the mean of each of 31 runs of 5 or 6 samples,
 * companded to a signed byte (logarithmic, as in mu-law). {@link AmrDecoder} reverses it.
 */
public class AmrEncoder {
    static final int SAMPLES = 160;
    static final int FRAME_BYTES = 32;
    static final byte HEADER_MR122 = 0x3C;
    static final int RUNS = FRAME_BYTES - 1;
    static final double LOG_256 = Math.log(256);

    private static boolean initialized;

    /** Bit rates; the app uses only 12.2 kbit/s. */
    public enum Mode {
        MR122
    }

    /**
     * dtx (discontinuous transmission) is taken as given: every frame is coded in full.
     */
    public static synchronized void init(int dtx) {
        initialized = true;
    }

    /**
     * Codes pcm (160 samples) into out (32 bytes) in the given mode (a Mode ordinal). Returns the
     * number of bytes written, or -1 when not initialized or for a mode it does not code.
     */
    public static synchronized int encode(int mode, short[] pcm, byte[] out) {
        if (!initialized || mode != Mode.MR122.ordinal()) {
            return -1;
        }
        out[0] = HEADER_MR122;
        for (int run = 0; run < RUNS; run++) {
            int from = run * SAMPLES / RUNS;
            int to = (run + 1) * SAMPLES / RUNS;
            long sum = 0;
            for (int i = from; i < to; i++) {
                sum += pcm[i];
            }
            double mean = (double) sum / (to - from);
            double level = Math.log1p(255 * Math.abs(mean) / 32768) / LOG_256;
            out[1 + run] = (byte) (Math.signum(mean) * Math.round(127 * level));
        }
        return FRAME_BYTES;
    }

    public static synchronized void exit() {
        initialized = false;
    }
}
