package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The face-session screen. Start it with {@link #createAndLaunchZoomSession}; the result comes back
 * to the calling activity under request code 1002 and is read with
 * {@link #getZoomSessionResultFromActivityResult}.
 */
public final class ZoomSessionActivity extends ZoomSessionActivityImpl {
    public static final int REQUEST_CODE = 1002;
    static final String EXTRA_SESSION_RESULT = "zoomsdk.signup.sessionResult";

    static volatile ZoomFaceMapProcessor faceMapProcessor;
    static volatile ZoomIDScanProcessor idScanProcessor;
    static volatile ZoomSessionActivity instance;

    String sessionToken = "";

    public ZoomSessionActivity() {
        super();
    }

    /** Starts a face session from an activity; the processor gets the result before the screen closes. */
    public static void createAndLaunchZoomSession(Context context, ZoomFaceMapProcessor processor) {
        // Held in a static field, so each launch replaces the processor of the one before.
        faceMapProcessor = processor;
        Intent intent = new Intent(context, ZoomSessionActivity.class);
        // Only an activity can receive the result under REQUEST_CODE. From any other context the
        // screen starts in a new task and no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static ZoomSessionResult getZoomSessionResultFromActivityResult(Intent data) {
        // A null intent gives null, not an exception.
        return data == null ? null : (ZoomSessionResult) data.getParcelableExtra(EXTRA_SESSION_RESULT);
    }

    @Override
    protected synchronized void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so code running during creation already finds this instance.
        instance = this;
        super.onCreate(savedInstanceState);
        sessionToken = serverSessionToken;
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Cleared only if still this, so a newer screen created before this one is destroyed keeps
        // its reference.
        if (instance == this) {
            instance = null;
        }
    }

    /** The engine has a result: no more frames go into this session. */
    final void prepareResult() {
        if (phoenixHandler != null) {
            phoenixHandler.finishSession();
        }
    }

    /** Preview frames of the ID-scan camera. */
    final void processFrame(byte[] frame, int width, int height) {
        onCameraFrame(frame, width, height);
    }

    final ZoomIDScanProcessor getIdScanProcessor() {
        return idScanProcessor;
    }
}
