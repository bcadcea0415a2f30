package com.jalvolia.zoom.sdk;

/**
 * A camera preview or picture size in pixels.
 */
final class CameraResolution {
    final int width;
    final int height;

    CameraResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
