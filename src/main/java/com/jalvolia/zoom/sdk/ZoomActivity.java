package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Base of the session activity: the camera-permission state and the events that the session
 * screens (fragments, camera previews) report, each routed to the session's handlers.
 */
abstract class ZoomActivity extends Activity {
    /**
     * DENIED covers only a refusal the system will not ask about again. A refusal that can still
     * be prompted stays NOT_DETERMINED.
     */
    enum PermissionStatus {
        GRANTED,
        NOT_DETERMINED,
        DENIED
    }

    /**
     * Request code passed to requestPermissions; the permission result must be matched against it.
     */
    static final int CAMERA_PERMISSION_REQUEST = 0;

    RelativeLayout backgroundCover;
    View backgroundColorView;
    ImageView introLogo;
    Handler mainHandler;
    ZoomSessionController phoenixHandler;
    /** The view faded out once the oval appears: the intro logo. */
    View headerView;
    /**
     * Read and written only in synchronized methods, so every thread sees the same value.
     */
    private boolean requestingPermission = false;

    abstract void onContextSwitch();

    abstract void onCameraPermissionDenied();

    abstract void onZoomSessionComplete(boolean success, ZoomFaceBiometricMetrics metrics);

    abstract void onLandscapeModeDetected();

    abstract void onTimeout();

    abstract void onProcessingStarted();

    abstract void onUnknownError();

    abstract void onCameraError(String message);

    abstract void onVersionWarningDismissed();

    abstract void restartZoomSession();

    abstract void onSessionCancelled(boolean timedOut);

    public abstract void onSessionComplete();

    abstract void cancelSession(boolean viaHardwareButton);

    abstract void onReadyScreenComplete();

    /** GRANTED, DENIED once the user refused and asked not to be asked again, else NOT_DETERMINED. */
    final PermissionStatus getCameraPermissionStatus() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED;
        }
        boolean asked = getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE).getBoolean("cameraPermissionsShown", false);
        // The stored flag tells a never-ask-again refusal from a prompt not yet shown, since the
        // rationale check is false for both.
        if (asked && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            return PermissionStatus.DENIED;
        }
        return PermissionStatus.NOT_DETERMINED;
    }

    final synchronized boolean isRequestingPermission() {
        return requestingPermission;
    }

    final synchronized void onPermissionRequestHandled() {
        requestingPermission = false;
    }

    /** Asks for the camera; the answer arrives in onRequestPermissionsResult with request code 0. */
    final synchronized void requestCameraPermission() {
        // Set before the system dialog opens, so callers see the request as pending until
        // onPermissionRequestHandled clears it.
        requestingPermission = true;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    final void finishWithResult(boolean success, ZoomFaceBiometricMetrics metrics) {
        onZoomSessionComplete(success, metrics);
    }

    /**
     * Goes to onTimeout, whereas showTimeout(boolean) below ends through onSessionCancelled.
     */
    final void showTimeout() {
        onTimeout();
    }

    /** The retry screen waited too long: a timeout ends as TIMEOUT, otherwise as a cancel. */
    final void showTimeout(boolean timedOut) {
        onSessionCancelled(timedOut);
    }

    final void showError(String message) {
        onCameraError(message);
    }

    final void onSessionStartFailed() {
        onUnknownError();
    }

    final void onFaceFound() {
        onProcessingStarted();
    }

    final void onRetryReady() {
        restartZoomSession();
    }
}
