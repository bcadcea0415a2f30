/*
 * Holds a bitmap's raw pixel bytes and its dimensions as a Serializable value.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.nio.ByteBuffer;

final class SerializableBitmap implements Serializable {
    static { a(); }

    private byte[] pixels;
    private final int width;
    private final int height;

    private SerializableBitmap(byte[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    static SerializableBitmap fromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Copies rowBytes * height bytes, for example 400000 bytes for a 250x400 ARGB_8888 bitmap.
        ByteBuffer pixelBuffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(pixelBuffer);
        byte[] pixels = pixelBuffer.array();
        return new SerializableBitmap(pixels, width, height);
    }

    final Bitmap toBitmap() {
        // The bitmap is always rebuilt as ARGB_8888, so the stored bytes must hold at least width
        // * height * 4 bytes in that layout for copyPixelsFromBuffer to succeed.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
        return bitmap;
    }

    final int getWidth() {
        return width;
    }

    final int getHeight() {
        return height;
    }

    /**
     * Returns the stored array itself, so changes made to it alter this object.
     */
    final byte[] getBytes() {
        return pixels;
    }

    static native void a();
}
