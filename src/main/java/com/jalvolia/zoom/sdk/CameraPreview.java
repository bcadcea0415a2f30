/*
 * Runs an Android camera preview on an aspect-ratio surface view and routes each preview frame to
 * a session activity or a session controller. Creating the surface posts startCamera on a handler;
 * startCamera opens the front or back camera depending on useBackCamera, sets the rotation,
 * preview size, format and focus mode, and then starts the preview with this object as frame and
 * autofocus callback. onPreviewFrame sends NV21 frames to the activity when the back camera is
 * live, and otherwise to the controller while it is processing. releaseCamera runs when the
 * surface is destroyed or on an explicit release, and a new surface starts the camera again. A
 * camera-server crash reported to onError releases the camera and restarts it.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class CameraPreview extends CameraPreviewBase implements Camera.AutoFocusCallback, Camera.ErrorCallback, Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * XOR key that decryptString combines with each stored character and its index.
     */
    private static long stringKey = -8116843936615216727L;
    private static char[] encodedChars = {};
    /**
     * Set by surfaceCreated; startCamera hands it to setPreviewDisplay, so the camera can only
     * start after the surface exists.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Held weakly so the preview does not keep a finished activity alive; every use checks get()
     * for null.
     */
    private WeakReference<ZoomActivity> activityRef;
    private Camera.AutoFocusCallback focusCallback;
    private Handler handler;
    /**
     * Clockwise rotation of the sensor image relative to the display, computed in startCamera and
     * passed with each frame to the controller.
     */
    private int frameRotation;
    /**
     * Set by releaseCamera and cleared by surfaceCreated and onError; while set, startCamera does
     * nothing and frames stop reaching the session activity.
     */
    private boolean released;
    private Camera camera;
    /**
     * Set only after startCamera returns without throwing; takePicture needs it to be set and the
     * camera to be non-null.
     */
    private boolean cameraStarted;
    private AspectRatioSurfaceView previewView;

    CameraPreview(Activity activity) {
        this.released = false;
        this.camera = null;
        this.cameraStarted = false;
        // No-op callback for touch-to-focus, so focus results from focusAt are ignored.
        this.focusCallback = new Camera.AutoFocusCallback() {
            @Override
            public final void onAutoFocus(boolean z, Camera camera) {
            }
        };
        this.activityRef = new WeakReference<>((ZoomActivity) activity);
        // Handler() binds to the constructing thread's looper, so the posted startCamera runs on
        // that thread.
        this.handler = new Handler();
        this.previewView = new AspectRatioSurfaceView(activity);
        // Registers this object for surface lifecycle events, which are what open and release the
        // camera.
        this.previewView.getHolder().addCallback(this);
    }

    @Override
    final void restartPreview() {
        // Only the back-camera path restarts; re-registering the preview callback after
        // stopPreview keeps frames flowing to onPreviewFrame.
        if (this.camera != null && useBackCamera) {
            this.camera.stopPreview();
            this.camera.setPreviewCallback(this);
            this.camera.startPreview();
        }
    }

    @Override
    public final void releaseCamera1() {
        // Clearing the controller reference first stops onPreviewFrame from handing it frames
        // while the camera shuts down.
        this.handlerRef.clear();
        releaseCamera();
    }

    @Override
    public final View getPreviewView() {
        return this.previewView;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        // A new surface starts the camera again after the last one was destroyed.
        this.released = false;
        // releaseCamera sets the handler to null, so a surface created after a release needs a new
        // one.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        // Starting is deferred to the handler rather than done inside the surface callback;
        // releaseCamera removes this post if the surface goes away first.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    CameraPreview.this.startCamera();
                    CameraPreview.this.cameraStarted = true;
                } catch (Exception e) {
                    // A failed start is reported and logged, and is shown on the activity only if
                    // the activity still exists.
                    ErrorReporter.report(e);
                    BitmapUtils.logError(e.getMessage());
                    ZoomActivity zoomActivity = CameraPreview.this.activityRef.get();
                    if (zoomActivity != null) {
                        zoomActivity.showError(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }

    /**
     * Synchronized with startCamera so an open and a release cannot interleave on the shared
     * camera field.
     */
    private synchronized void releaseCamera() {
        // Set before teardown so onPreviewFrame stops calling the session activity even while
        // stopPreview is still running.
        this.released = true;
        if (this.camera != null) {
            try {
                this.camera.cancelAutoFocus();
                this.camera.stopPreview();
                // Clears the frame callback before release so no further frames arrive on a
                // released camera.
                this.camera.setPreviewCallback(null);
                this.camera.release();
            } catch (Exception e) {
                // Decoded strings are computed but not used.
                decryptString('\0', 0, 7).intern();
                decryptString('\u4fd5', 20, 24).intern();
                BitmapUtils.logError(e.getMessage());
            } finally {
                decryptString('\0', 0, 7).intern();
                decryptString('\ue34c', 7, 13).intern();
                // In finally, so the field is cleared even when one of the teardown calls throws.
                this.camera = null;
            }
        }
        if (this.handler != null) {
            // Drops any pending startCamera post so a queued start cannot reopen the camera after
            // release.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    final void takePicture(Camera.PictureCallback pictureCallback) {
        if (this.cameraStarted && this.camera != null) {
            this.camera.takePicture(null, null, pictureCallback);
        }
    }

    @Override
    final void setFlashEnabled(boolean on) {
        // Must be called only while a camera is open. The preview is stopped around the parameter
        // change and restarted afterwards.
        this.camera.stopPreview();
        Camera.Parameters parameters = this.camera.getParameters();
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        // When the device reports no flash modes, or lacks the requested one, the unchanged
        // parameters are still applied.
        if (supportedFlashModes != null && supportedFlashModes.size() > 0) {
            if (on && supportedFlashModes.contains(decryptString('\0', 44, 5).intern())) {
                parameters.setFlashMode(decryptString('\0', 44, 5).intern());
            } else if (!on && supportedFlashModes.contains(decryptString('\u0458', 49, 3).intern())) {
                parameters.setFlashMode(decryptString('\u0458', 49, 3).intern());
            }
        }
        this.camera.setParameters(parameters);
        this.camera.startPreview();
    }

    @Override
    final void focusAt(MotionEvent motionEvent, ViewGroup viewGroup) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        // Map the touch point into the camera's -1000..1000 area coordinates.
        int left = clampFocusCoordinate(Float.valueOf(motionEvent.getX() / viewGroup.getWidth() * 2000.0f - 1000.0f).intValue());
        int top = clampFocusCoordinate(Float.valueOf(motionEvent.getY() / viewGroup.getHeight() * 2000.0f - 1000.0f).intValue());
        Rect rect = new Rect(left, top, left + 300, top + 300);
        // Prefers the focus mode at offset 52, the same one startCamera uses for the back camera,
        // and falls back to the mode at offset 70.
        if (parameters.getSupportedFocusModes().contains(decryptString('\u33cd', 52, 18).intern())) {
            parameters.setFocusMode(decryptString('\u33cd', 52, 18).intern());
        } else if (parameters.getSupportedFocusModes().contains(decryptString('\0', 70, 4).intern())) {
            parameters.setFocusMode(decryptString('\0', 70, 4).intern());
        }
        ArrayList arrayList = new ArrayList();
        // One focus area with weight 800 on the Camera.Area scale of 1 to 1000.
        arrayList.add(new Camera.Area(rect, 800));
        parameters.setFocusAreas(arrayList);
        this.camera.setParameters(parameters);
        // Starts a focus run using the area just set; the result goes to the no-op focusCallback.
        this.camera.autoFocus(this.focusCallback);
    }

    // Shifts a focus coordinate by half the focus area size, limited near the edges.
    private static int clampFocusCoordinate(int value) {
        // Keeps the 300-unit area inside -1000..1000: 900 gives 700 (area 700..1000) and -900
        // gives -1000 (area -1000..-700).
        if (Math.abs(value) + 150 > 1000) {
            return value > 0 ? 700 : -1000;
        }
        return value - 150;
    }

    @Override
    public final void onPreviewFrame(byte[] bArr, Camera camera) {
        ZoomSessionController phoenixHandler = this.handlerRef.get();
        ZoomSessionActivity zoomSessionActivity = (ZoomSessionActivity) this.activityRef.get();
        // With the back camera live, frames go to the session activity along with the camera's
        // current preview size, and the controller is skipped.
        if (zoomSessionActivity != null && useBackCamera && !this.released) {
            zoomSessionActivity.processFrame(bArr, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height);
            return;
        }
        // Otherwise frames reach the controller only while it reports processing, together with
        // frameRotation and a FALSE flag.
        if (phoenixHandler != null && phoenixHandler.isProcessing()) {
            CameraResolution previewSize = getPreviewSize();
            phoenixHandler.onFrame(bArr, previewSize.width, previewSize.height, this.frameRotation, Boolean.FALSE);
        }
    }

    private static Camera openCamera(Camera.CameraInfo cameraInfo) throws Exception {
        int cameraId = 0;
        // Front path: probes camera id 1. If that throws, it reads the info of id 0 and keeps id
        // 0, and it opens the camera only when the probed camera faces front, else it throws
        // SdkException.
        if (!useBackCamera) {
            try {
                Camera.getCameraInfo(1, cameraInfo);
                cameraId = 1;
            } catch (RuntimeException e) {
                Camera.getCameraInfo(0, cameraInfo);
            }
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return Camera.open(cameraId);
            }
            throw new SdkException(decryptString('\u25cb', 74, 33).intern());
        }
        // Back path: uses id 0 unless reading its info throws, then id 1; the facing direction is
        // not checked.
        try {
            Camera.getCameraInfo(0, cameraInfo);
        } catch (RuntimeException e) {
            cameraId = 1;
        }
        return Camera.open(cameraId);
    }

    private synchronized void startCamera() throws Exception {
        Activity activity = this.activityRef.get();
        // Does nothing after a release, without an activity, or when a camera is already open, so
        // repeated posts do not open a second camera.
        if (!this.released && activity != null) {
            if (this.camera == null) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                this.camera = openCamera(cameraInfo);
                this.camera.setErrorCallback(this);
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                int rotationDegrees = 0;
                if (rotation != Surface.ROTATION_0) {
                    if (rotation == Surface.ROTATION_90) {
                        rotationDegrees = 90;
                    } else if (rotation == Surface.ROTATION_180) {
                        rotationDegrees = 180;
                    } else if (rotation == Surface.ROTATION_270) {
                        rotationDegrees = 270;
                    }
                }
                // Example: sensor orientation 270 with display rotation 90 gives (270+90)%360 = 0,
                // so frameRotation is 0 and the front display orientation is (360-0)%360 = 0.
                this.frameRotation = (cameraInfo.orientation + rotationDegrees) % 360;
                int displayOrientation = (360 - this.frameRotation) % 360;
                if (useBackCamera) {
                    // The back camera does not mirror, so it subtracts the display rotation
                    // instead: sensor 90 at rotation 0 gives (90-0+360)%360 = 90.
                    displayOrientation = (cameraInfo.orientation - rotationDegrees + 360) % 360;
                }
                this.camera.setDisplayOrientation(displayOrientation);
                Camera.Parameters parameters = this.camera.getParameters();
                CameraResolution previewSize = getPreviewSize();
                // At 90 or 270 degrees the ratio is width/height (1280x720 gives 1.777…); at other
                // angles it is height/width.
                if (displayOrientation == 90) {
                    aspectRatio = (float) previewSize.width / previewSize.height;
                } else if (displayOrientation == 270) {
                    aspectRatio = (float) previewSize.width / previewSize.height;
                } else {
                    aspectRatio = (float) previewSize.height / previewSize.width;
                }
                if (useBackCamera) {
                    // The picture size is chosen to match the preview ratio only for the back
                    // camera; the front camera keeps its default picture size.
                    Camera.Size chooseBestPictureSize = chooseBestPictureSize(parameters, aspectRatio);
                    parameters.setPictureSize(chooseBestPictureSize.width, chooseBestPictureSize.height);
                }
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                // NV21 is the format of the byte arrays that onPreviewFrame passes on.
                parameters.setPreviewFormat(ImageFormat.NV21);
                parameters.setAutoExposureLock(false);
                parameters.setAutoWhiteBalanceLock(false);
                this.camera.setParameters(parameters);
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.camera.setPreviewCallback(this);
                this.camera.startPreview();
                // Triggers one autofocus pass whose result goes to the empty onAutoFocus below.
                this.camera.autoFocus(this);
                this.previewView.setAspectRatio(previewSize.height, previewSize.width);
                // Decoded strings are computed but not used.
                decryptString('\0', 0, 7).intern();
                decryptString('\u4f52', 107, 38).intern();
                decryptString('\ua292', 145, 1).intern();
                List<String> supportedFocusModes = parameters.getSupportedFocusModes();
                // Back camera: the focus mode at offset 52 is applied and the method returns,
                // skipping the fallback chain below.
                if (useBackCamera && supportedFocusModes.contains(decryptString('\u33cd', 52, 18).intern())) {
                    parameters.setFocusMode(decryptString('\u33cd', 52, 18).intern());
                    this.camera.setParameters(parameters);
                    return;
                }
                // Otherwise the first supported mode among three candidates is applied, checked in
                // order; if none is supported the focus mode stays as it was.
                if (supportedFocusModes.contains(decryptString('\0', 146, 16).intern())) {
                    parameters.setFocusMode(decryptString('\0', 146, 16).intern());
                } else if (supportedFocusModes.contains(decryptString('\0', 70, 4).intern())) {
                    parameters.setFocusMode(decryptString('\0', 70, 4).intern());
                } else if (supportedFocusModes.contains(decryptString('\0', 162, 5).intern())) {
                    parameters.setFocusMode(decryptString('\0', 162, 5).intern());
                }
                this.camera.setParameters(parameters);
            }
        }
    }

    private static Camera.Size chooseBestPictureSize(Camera.Parameters parameters, float targetRatio) {
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        // Sorts the device's list in place, largest area first, so both the loop and the fallback
        // favour higher resolutions.
        Collections.sort(supportedPictureSizes, new Comparator<Camera.Size>() {
            @Override
            public final int compare(Camera.Size size, Camera.Size size2) {
                return (size2.width * size2.height) - (size.width * size.height);
            }
        });
        for (Camera.Size size : supportedPictureSizes) {
            // Exact float comparison: 1920x1080 matches a 1280x720 target because both divide out
            // to the same 16/9 float. With no match, the largest size is used.
            if ((float) size.width / size.height == targetRatio) {
                return size;
            }
        }
        return supportedPictureSizes.get(0);
    }

    /**
     * Opens a camera only long enough to read preview sizes and releases it before returning. It
     * is static synchronized, so it locks the class rather than an instance.
     */
    public static synchronized CameraResolution findPreviewSize() throws Exception {
        float[] minRatios = new float[]{1.7f, 1.6f, 1.5f, 1.4f, 1.3f};
        ArrayList arrayList = new ArrayList();
        Camera openCamera = openCamera(new Camera.CameraInfo());
        List<Camera.Size> supportedPreviewSizes = openCamera.getParameters().getSupportedPreviewSizes();
        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {
            @Override
            public final int compare(Camera.Size size, Camera.Size size2) {
                return (size2.width * size2.height) - (size.width * size.height);
            }
        });
        // Records the largest supported size as width, a decoded separator string, then height.
        sPreviewSize = supportedPreviewSizes.get(0).width + decryptString('\0', 167, 1).intern() + supportedPreviewSizes.get(0).height;
        if (!useBackCamera) {
            // Try the aspect ratios from widest to narrowest until some sizes match.
            for (int i = 0; i < 5; i++) {
                float minRatio = minRatios[i];
                for (Camera.Size size : supportedPreviewSizes) {
                    float width = size.width;
                    float height = size.height;
                    float ratio = width / height;
                    // Keeps sizes whose ratio lies from the current threshold up to 1.9 and whose
                    // width is 640 to 1920. Example: with only 1280x960 and 640x480 (ratio 1.333),
                    // the loop fails at 1.7 to 1.4 and matches both at 1.3.
                    if (!(ratio < minRatio) && !(ratio > 1.9f) && !(width < 640.0f) && !(width > 1920.0f)) {
                        arrayList.add(size);
                    }
                }
                if (arrayList.size() > 0) {
                    break;
                }
            }
        } else {
            for (Camera.Size size2 : supportedPreviewSizes) {
                // The back camera accepts only sizes whose ratio equals targetAspectRatio exactly.
                if ((float) size2.width / size2.height == targetAspectRatio) {
                    arrayList.add(size2);
                }
            }
        }
        openCamera.stopPreview();
        openCamera.release();
        // Returns the largest match because the list is sorted by area; if nothing matched, get(0)
        // throws.
        return new CameraResolution(((Camera.Size) arrayList.get(0)).width, ((Camera.Size) arrayList.get(0)).height);
    }

    static float getPreviewAspect() {
        CameraResolution previewSize = getPreviewSize();
        return (float) previewSize.width / previewSize.height;
    }

    @Override
    public final void onError(int error, Camera camera) {
        // Decoded strings are computed but not used.
        decryptString('\0', 0, 7).intern();
        decryptString('\0', 168, 28).intern();
        // Only a crashed camera server gets a restart. released is cleared after releaseCamera
        // because startCamera refuses to run while it is set.
        if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
            try {
                releaseCamera();
                this.released = false;
                startCamera();
                decryptString('\0', 0, 7).intern();
                decryptString('\uf35b', 196, 20).intern();
                return;
            } catch (Exception e) {
                // A failed restart is reported and its message shown if the activity still exists.
                ErrorReporter.report(e);
                String message = e.getMessage();
                ZoomActivity zoomActivity = this.activityRef.get();
                if (zoomActivity != null) {
                    zoomActivity.showError(message);
                }
                return;
            }
        }
        try {
            // Any other error code is wrapped in a thrown and caught exception, so it goes to the
            // error reporter with its stack trace; the user sees a fixed message.
            throw new RuntimeException(decryptString('\u7abb', 216, 21).intern() + error);
        } catch (Exception e2) {
            ErrorReporter.report(e2);
            String message2 = decryptString('\0', 237, 20).intern();
            ZoomActivity zoomActivity2 = this.activityRef.get();
            if (zoomActivity2 != null) {
                zoomActivity2.showError(message2);
            }
        }
    }

    private static String decryptString(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output character is the stored character XORed with i times stringKey and with
            // key, cut to its low 16 bits by the char cast.
            chars[i] = (char) (encodedChars[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Autofocus results from startCamera are ignored.
     */
    @Override
    public final void onAutoFocus(boolean z, Camera camera) {
    }

    /**
     * Size changes do not restart the camera; only surface creation and destruction do.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    @Override
    protected final void onPreviewStart() {
    }

    @Override
    protected final void onPreviewStop() {
    }
}
