/*
 * Holds a single integer progress value that callers read and overwrite; LivenessAttemptsManager
 * is built on top of it.
 */
package com.renbelia.mobile.android.zoomliveness.entity;

public interface CaptureState {

    int getProgress();

    void setProgress(int currentProgress);
}
