/*
 * Keeps recent camera frames, sampled no more often than a set interval, along with two
 * single-frame slots: a working frame and a validated frame. start arms sampling, addFrame copies
 * frames into a circular array and marks it valid once it wraps, and getFrames returns them oldest
 * first. storeFrame fills the working slot, and markFrameValid swaps it into the valid slot, so
 * the old valid buffer becomes the next working buffer.
 */
package com.renbelia.mobile.android.documentscan.processing;

import android.os.SystemClock;

import com.renbelia.mobile.android.commons.image.DirectBuffer;
import com.renbelia.mobile.android.commons.image.ImageBuffer;

public class FrameRingBuffer {

    private DirectBuffer[] ringBuffers;
    private DirectBuffer validFrameBuffer;
    private DirectBuffer frameBuffer;
    private int capacity;
    private int writeIndex = 0;
    private boolean valid;
    private long lastCaptureTime = 0;
    private long intervalMillis = 0;
    private volatile boolean running;
    /**
     * True once markFrameValid has moved the current working frame into the valid slot; storeFrame
     * clears it.
     */
    private boolean swapped;

    public FrameRingBuffer(int frameCount) {
        capacity = frameCount;
        if (frameCount > 0)
            ringBuffers = new DirectBuffer[frameCount];
    }

    /**
     * True when addFrame has no array big enough to write into, for example after construction
     * with zero frames.
     */
    private boolean isBufferMissing() {
        return ringBuffers == null || ringBuffers.length < capacity;
    }

    public void reset() {
        frameBuffer = null;
        validFrameBuffer = null;
        writeIndex = 0;
        lastCaptureTime = 0;
        valid = false;
    }

    /**
     * Installs a fresh empty ring and clears stored frames and counters, but leaves running and
     * the interval unchanged. With zero or negative counts, the old array stays in place.
     */
    public void resize(int frameCount) {
        capacity = frameCount;
        if (frameCount > 0)
            ringBuffers = new DirectBuffer[frameCount];

        frameBuffer = null;
        validFrameBuffer = null;
        writeIndex = 0;
        lastCaptureTime = 0;
        valid = false;
    }

    /**
     * running is cleared while the counters reset and set last, so a thread that sees the volatile
     * true also sees the new values. Setting lastCaptureTime to now makes the first frame wait one
     * interval.
     */
    public void start(long minTimeBetweenCheckpointMillis) {
        running = false;
        intervalMillis = minTimeBetweenCheckpointMillis;
        writeIndex = 0;
        lastCaptureTime = SystemClock.uptimeMillis();
        valid = false;
        running = true;
    }

    public boolean addFrame(ImageBuffer frameBuffer) {
        if (!running)
            return false;
        if (isBufferMissing())
            return false;

        final long captureTime = SystemClock.uptimeMillis();

        // The comparison is strict: with a 100 ms interval, a frame 100 ms after the last one is
        // dropped and one at 101 ms is kept.
        if (captureTime - lastCaptureTime > intervalMillis) {
            DirectBuffer ringBuffer = ringBuffers[writeIndex];
            // The slot's buffer is reused unless the frame size changed, which avoids allocating
            // on every frame.
            if (ringBuffer == null
                    || ringBuffer.getWidth() != frameBuffer.getWidth()
                    || ringBuffer.getHeight() != frameBuffer.getHeight()) {
                ringBuffer = new DirectBuffer(frameBuffer.getWidth(), frameBuffer.getHeight());
                ringBuffers[writeIndex] = ringBuffer;
            }

            frameBuffer.fillData(ringBuffer.rawData);

            lastCaptureTime = captureTime;
            writeIndex++;

            // After capacity writes the index wraps to 0, and from then on every slot holds a
            // frame.
            if (writeIndex >= capacity) {
                writeIndex = 0;
                valid = true;
            }

            return true;
        } else
            return false;
    }

    public DirectBuffer getValidFrameBuffer() {
        return validFrameBuffer;
    }

    /**
     * Allocates the valid slot at this frame's size on first use only, and later frames are copied
     * into that same buffer.
     */
    public void storeValidFrame(ImageBuffer frameBuffer) {
        if (validFrameBuffer == null)
            validFrameBuffer = new DirectBuffer(frameBuffer.getWidth(), frameBuffer.getHeight());
        frameBuffer.fillData(validFrameBuffer.rawData);
    }

    public void storeFrame(ImageBuffer frameBuffer) {
        if (this.frameBuffer == null)
            this.frameBuffer = new DirectBuffer(frameBuffer.getWidth(), frameBuffer.getHeight());
        frameBuffer.fillData(this.frameBuffer.rawData);
        swapped = false;
    }

    /**
     * Rotates so the slot at writeIndex, the oldest, comes first. With capacity 3 and writeIndex
     * 1, slots 1, 2 and 0 land at 0, 1 and 2. Slots are null until filled, and the array is all
     * null when not running.
     */
    public DirectBuffer[] getFrames() {
        DirectBuffer[] frames = new DirectBuffer[capacity];
        if (!running)
            return frames;

        for(int index = 0; index < capacity; ++index) {
            final DirectBuffer frame = ringBuffers[index];
            frames[(index - writeIndex + capacity) % capacity] = frame;
        }

        return frames;
    }

    public boolean isValid() {
        return valid;
    }

    public void clearValidFrame() {
        validFrameBuffer = null;
    }

    /**
     * Requires a prior storeFrame since the last reset; otherwise it throws.
     */
    public void markFrameValid() {
        if (frameBuffer == null) {
            throw new IllegalStateException("Can't set frame valid with no stored frames");
        }

        if (validFrameBuffer == null) {
            validFrameBuffer = new DirectBuffer(frameBuffer.getWidth(), frameBuffer.getHeight());
        }

        if (swapped) {
            // Stored frame is already marked valid
            return;
        }

        // The buffers are swapped rather than copied: the previously valid buffer becomes the
        // working buffer that the next storeFrame overwrites.
        DirectBuffer swap = validFrameBuffer;
        validFrameBuffer = frameBuffer;
        frameBuffer = swap;
        swapped = true;
    }
}
