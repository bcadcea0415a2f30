package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * A camera preview placed in the session's container and feeding frames to the session controller.
 * create() picks the Camera2 preview when the front camera supports more than the legacy level,
 * else the Camera1 preview. Subclasses implement the hooks they have; the public calls map onto them.
 */
abstract class CameraPreviewBase {
    static float aspectRatio = 4f / 3f;
    static float targetAspectRatio = 16f / 9f;
    static boolean useBackCamera = false;
    static String sPreviewSize = "";
    static String maxOutputResolution = "";
    /** How the preview was set up, for the session report. */
    static String previewState = "";
    private static CameraResolution previewSize = new CameraResolution(1280, 720);
    private static CameraResolution pictureSize = new CameraResolution(1920, 1080);
    private static Boolean camera2Usable;

    WeakReference<ZoomSessionController> handlerRef = new WeakReference<>(null);

    /** Picks the preview size for this device once, before any preview is created. */
    static synchronized void initialize(Activity activity) throws CameraException {
        try {
            if (isSupported(activity)) {
                previewSize = Camera2Preview.chooseBestPreviewSize(activity);
                previewState = "camera2";
            } else {
                previewSize = CameraPreview.findPreviewSize();
                previewState = "camera1";
            }
        } catch (CameraException e) {
            throw e;
        } catch (Exception e) {
            throw new CameraException(e);
        }
    }

    static CameraPreviewBase create(ViewGroup container, Activity activity, boolean backCamera) throws CameraException {
        useBackCamera = backCamera;
        CameraPreviewBase preview = isSupported(activity) ? new Camera2Preview(activity) : new CameraPreview(activity);
        View view = preview.getPreviewView();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return preview;
    }

    /** True when the Camera2 API can drive the camera (hardware level above legacy). */
    static synchronized boolean isSupported(Context context) throws CameraException {
        if (camera2Usable == null) {
            camera2Usable = Camera2Preview.hasUsableCamera(context);
        }
        return camera2Usable;
    }

    static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    static boolean hasFrontCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /** Height over width of the preview as shown in portrait. */
    static float getPreviewAspectRatio(Activity activity) {
        CameraResolution size = getPreviewSize();
        return (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
    }

    static CameraResolution getPreviewSize() {
        return previewSize;
    }

    static CameraResolution getPictureSize() {
        return pictureSize;
    }

    void attachProcessor(ZoomSessionController controller) {
        handlerRef = new WeakReference<>(controller);
    }

    abstract View getPreviewView();

    abstract void takePicture(Camera.PictureCallback pictureCallback);

    void startPreview() {
        restartPreview();
        enableImageListener();
        repeatPreviewRequest();
        onPreviewStart();
    }

    void stopPreview() {
        pauseImageListener();
        onPreviewStop();
    }

    void release() {
        releaseCamera1();
        releaseCamera2();
    }

    void setTorchEnabled(boolean on) {
        setFlashEnabled(on);
        setTorch(on);
    }

    void handleTouch(MotionEvent motionEvent, ViewGroup viewGroup) {
        focusAt(motionEvent, viewGroup);
    }

    void openCamera() {
    }

    // Camera1 hooks
    void restartPreview() {
    }

    void releaseCamera1() {
    }

    void setFlashEnabled(boolean on) {
    }

    void focusAt(MotionEvent motionEvent, ViewGroup viewGroup) {
    }

    void onPreviewStart() {
    }

    void onPreviewStop() {
    }

    // Camera2 hooks
    void enableImageListener() {
    }

    void pauseImageListener() {
    }

    void releaseCamera2() {
    }

    void unlockExposureAndRepeat() {
    }

    void repeatPreviewRequest() {
    }

    void setTorch(boolean on) {
    }
}
