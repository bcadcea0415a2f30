/*
 * Callback pair for when capture starts and stops.
 */
package com.renbelia.mobile.android.mrtd.view;

public interface MrtdCaptureListener {
    void onStarted();

    void onStopped();
}
