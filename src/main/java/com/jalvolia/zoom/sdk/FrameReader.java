package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * Camera2 frame source: reads YUV_420_888 images and hands them on as NV21 bytes.
 */
final class FrameReader implements ImageReader.OnImageAvailableListener {
    interface FrameListener {
        void onImage(byte[] nv21, Size size);
    }

    private final ImageReader imageReader;
    private final HandlerThread thread;
    private final Size size;
    private volatile FrameListener listener;

    FrameReader(Context context, Size size) {
        this.size = size;
        this.thread = new HandlerThread("ZoomFrameReader");
        this.thread.start();
        // Two buffers let one image be held while the next arrives. acquireLatestImage drops the
        // older ones.
        this.imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 2);
        // Callbacks run on this reader's own thread, so the listener is called off the main
        // thread.
        this.imageReader.setOnImageAvailableListener(this, new Handler(thread.getLooper()));
    }

    void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }

    Surface getSurface() {
        return imageReader.getSurface();
    }

    void close() {
        // Cleared before closing, so a callback already running on the reader thread reads null
        // and skips delivery.
        listener = null;
        imageReader.close();
        thread.quitSafely();
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // Null when no image is ready. Otherwise this is the newest frame, and older queued frames
        // are discarded.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            FrameListener current = listener;
            if (current != null) {
                current.onImage(toNv21(image), size);
            }
        } finally {
            // Closed even if the listener throws. Otherwise both buffers stay held and frames stop
            // arriving.
            image.close();
        }
    }

    private static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // The Y plane plus interleaved VU at quarter resolution: 640x480 gives 307200 + 153600 =
        // 460800 bytes.
        byte[] out = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int pos = 0;
        ByteBuffer y = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        for (int row = 0; row < height; row++) {
            // Rows are copied one at a time because the row stride may be larger than the width.
            y.position(row * yRowStride);
            y.get(out, pos, width);
            pos += width;
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        // V is read with U's row and pixel strides. NV21 order puts V before U in each pair.
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int index = row * uvRowStride + col * uvPixelStride;
                out[pos++] = v.get(index);
                out[pos++] = u.get(index);
            }
        }
        return out;
    }
}
