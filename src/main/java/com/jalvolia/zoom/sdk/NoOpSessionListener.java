/*
 * Gives empty implementations of the session result callbacks; subclasses can override only
 * onProgress, because the other three are final.
 */
package com.jalvolia.zoom.sdk;

abstract class NoOpSessionListener implements ZoomSessionController.ResultListener {
    @Override
    public void onProgress(ProcessingOutcome status, FaceResult faceState) {}

    @Override
    public final void onTimeout() {}

    @Override
    public final void onSuccess() {}

    @Override
    public final void onFailure() {}
}
