/*
 * Starts the repeating preview request once the session from createPreviewSession is configured,
 * and stores that session back in Camera2Preview so later request updates can reuse it.
 */
package com.jalvolia.zoom.sdk;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    private Camera2Preview preview;

    CameraSessionCallback(Camera2Preview camera2Preview) {
        this.preview = camera2Preview;
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        Camera2Preview camera2Preview = this.preview;
        // If the device was closed or failed before configuration finished, captureSession stays
        // null.
        if (camera2Preview.cameraDevice == null) {
            return;
        }
        camera2Preview.captureSession = cameraCaptureSession;
        try {
            // Each mode value is set only if the camera lists it among its available modes;
            // otherwise the template default stays.
            if (camera2Preview.containsValue(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, 4)) {
                camera2Preview.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
            }
            if (camera2Preview.containsValue(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, 1)) {
                camera2Preview.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, 1);
            }
            CaptureRequest build = camera2Preview.requestBuilder.build();
            camera2Preview.captureSession.setRepeatingRequest(build, null, null);
        } catch (CameraAccessException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
    }
}
