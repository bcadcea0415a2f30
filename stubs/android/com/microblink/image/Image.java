/*
 * STAND-IN: BlinkID's camera frame type (com.microblink, not served). Here a frame is a decoded picture (the
 * scanning-engine stand-in, com.microblink.view.recognition.ScanEngineView, refuses its licence and hands over none).
 */
package com.microblink.image;

import android.graphics.Bitmap;

public final class Image {
    private final Bitmap bitmap;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** The frame's pixels. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
