/*
 * Decodes an H.264 byte stream onto a Surface with MediaCodec. decode cuts incoming bytes into NAL
 * units at each 4-byte start code and keeps a partial unit across calls. handleNalUnit records SPS
 * and PPS, creates the decoder once both are known, and passes units to submitFrame, which queues
 * each one and renders at most one finished frame. Units that arrive before both parameter sets
 * are dropped, and release shuts the codec down for good.
 */
package com.altetia.hodormobile.p2p;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class H264Decoder {
    private static final byte[] START_CODE = new byte[]{0, 0, 0, 1};
    private MediaCodec codec;
    /**
     * Holds the unit being gathered, start code included. It persists between decode calls, so a
     * unit split over two calls is rejoined, and the last unit of a call waits until the next
     * start code arrives.
     */
    private ByteArrayOutputStream nalBuffer = new ByteArrayOutputStream();
    private Surface surface;
    private byte[] sps;
    private int spsLength;
    private byte[] pps;
    private int ppsLength;
    private int frameCount;
    private boolean running = true;

    public H264Decoder(Surface surface) {
        this.surface = surface;
    }

    // The codec can only be configured once both SPS and PPS are known
    private boolean configureCodec() {
        if (this.codec != null) {
            return true;
        }

        if (this.sps != null && this.pps != null) {
            // Size is fixed at 1280x720; the max input size of 1843200 equals 1280 * 720 * 2
            // bytes.
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1280, 720);
            format.setInteger("max-input-size", 1843200);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(this.sps));
            format.setByteBuffer("csd-1", ByteBuffer.wrap(this.pps));

            try {
                this.codec = MediaCodec.createDecoderByType("video/avc");
                this.codec.configure(format, this.surface, null, 0);
                this.codec.start();
                return true;
            } catch (IOException e) {
                this.codec = null;
            } catch (IllegalStateException e) {
                // A codec that failed to configure or start is released before it is dropped.
                this.codec.release();
                this.codec = null;
            }

            return false;
        } else {
            return false;
        }
    }

    // Splits the incoming stream into NAL units at each 00 00 00 01 start code
    public void decode(byte[] data, int length) {
        for(int i = 0; i < length; ++i) {
            if (i <= length - 4) {
                byte[] code = new byte[4];
                System.arraycopy(data, i, code, 0, code.length);
                if (Arrays.equals(code, START_CODE)) {
                    // A start code at offset 0 with an empty buffer just opens the first unit. Any
                    // other start code first flushes the gathered bytes as a finished unit.
                    if (this.nalBuffer.size() != 0 || i != 0) {
                        this.handleNalUnit(this.nalBuffer.toByteArray(), this.nalBuffer.size());
                        this.nalBuffer.reset();
                        this.nalBuffer.write(data, i, 1);
                    } else {
                        this.nalBuffer.write(data, i, 1);
                    }
                } else {
                    this.nalBuffer.write(data, i, 1);
                }
            } else {
                this.nalBuffer.write(data, i, 1);
            }
        }

    }

    private void handleNalUnit(byte[] byteBuf, int length) {
        // Bytes before the first start code, or a start code right after another, make a unit
        // too short to hold a type.
        if (byteBuf == null || length < 5) {
            return;
        }

        // NAL unit type: 5 = IDR slice, 6 = SEI, 7 = SPS, 8 = PPS
        int frameType = byteBuf[4] & 31;
        // The type is the low 5 bits of the byte after the start code; for example, 0x67 gives 7
        // (SPS) and 0x65 gives 5.
        switch(frameType) {
            case 5:
                if (this.configureCodec()) {
                    this.submitFrame(byteBuf, length);
                }
                break;
            case 6:
                break;
            case 7:
                if (length < 5) {
                    return;
                }

                // SPS and PPS are kept whole, start code included, as the csd buffers, and are
                // also queued to the codec once it exists.
                this.spsLength = length;
                this.sps = new byte[this.spsLength];
                System.arraycopy(byteBuf, 0, this.sps, 0, this.spsLength);
                if (this.configureCodec()) {
                    this.submitFrame(byteBuf, length);
                }
                break;
            case 8:
                if (length < 5) {
                    return;
                }

                this.ppsLength = length;
                this.pps = new byte[this.ppsLength];
                System.arraycopy(byteBuf, 0, this.pps, 0, this.ppsLength);
                if (this.configureCodec()) {
                    this.submitFrame(byteBuf, length);
                }
                break;
            default:
                if (this.configureCodec()) {
                    this.submitFrame(byteBuf, length);
                }
        }

    }

    private void submitFrame(byte[] byteBuf, int length) {
        try {
            if (!this.running) {
                return;
            }

            // Waits up to 10 ms (the timeout is in microseconds) for a free input buffer.
            int inputIndex = this.codec.dequeueInputBuffer(10000L);
            if (inputIndex >= 0) {
                ByteBuffer buffer = this.codec.getInputBuffer(inputIndex);
                if (buffer != null) {
                    // byteBuf is exactly the unit, so the whole array is copied. A unit larger
                    // than the buffer throws, the catch below swallows it, and that unit is lost.
                    buffer.put(byteBuf);
                }

                // Presentation time in microseconds at 25 fps
                long sampleTime = this.frameCount * 1000000L / 25L;
                this.codec.queueInputBuffer(inputIndex, 0, length, sampleTime, 0);
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Polls without waiting and renders at most one decoded frame per submitted unit to
            // the surface.
            int outputBufferId = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
            if (outputBufferId >= 0) {
                this.codec.releaseOutputBuffer(outputBufferId, true);
            }

            ++this.frameCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // No method sets running back to true, so this instance submits no more units after
        // release.
        this.running = false;
        if (this.codec != null) {
            this.codec.stop();
            this.codec.release();
            this.codec = null;
        }

        if (this.nalBuffer != null) {
            this.nalBuffer.reset();
        }

        this.sps = null;
        this.pps = null;
        this.ppsLength = 0;
        this.spsLength = 0;
    }
}
