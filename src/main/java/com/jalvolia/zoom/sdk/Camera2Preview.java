/*
 * Runs a preview of a front-facing camera (or one whose facing is unreported) through the Camera2
 * API, drawing into an AspectTextureView and passing frames from a FrameReader to the session
 * controller. The constructor starts a background HandlerThread and opens the camera once the
 * texture surface exists. openCamera finds a camera with findCamera, sizes the view and reader in
 * configureCamera, then takes cameraLock before asking CameraManager to open the device. The
 * device StateCallback returns that lock and builds a capture session that targets both the
 * texture and the reader surface, which CameraSessionCallback then starts repeating.
 * releaseCamera2 stops the thread, closes the camera and reader, and sets released so later opens
 * are ignored.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.renderscript.Allocation;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

class Camera2Preview extends CameraPreviewBase {
    /**
     * Key and character table read by decodeString, both set by initFields from the static
     * initializer.
     */
    private static long xorKey;
    private static char[] encodedChars;
    private String cameraId;
    /**
     * Created in createImageReader and closed in releaseCamera2; its surface is the second target
     * of every preview request and session.
     */
    private FrameReader frameReader;
    private Handler backgroundHandler;
    private CameraCharacteristics characteristics;
    /**
     * Held weakly, and each callback that reads it checks for null and skips its work once the
     * activity is gone.
     */
    private WeakReference<ZoomActivity> activityRef;
    private AspectTextureView textureView;
    /**
     * Degrees from SENSOR_ORIENTATION, sent with every frame so the controller can rotate it.
     */
    private int sensorOrientation;
    /**
     * Package-visible because CameraSessionCallback reads it; set in onOpened and set to null on
     * close, disconnect or error.
     */
    CameraDevice cameraDevice;
    private HandlerThread backgroundThread;
    private static final SparseIntArray ORIENTATION_DEGREES = new SparseIntArray();
    /**
     * Set only by CameraSessionCallback.onConfigured, after createPreviewSession has built
     * requestBuilder, so a non-null session also means the builder exists.
     */
    CameraCaptureSession captureSession = null;
    /**
     * Single permit: openCamera takes it before opening, each device callback gives it back, and
     * closeCamera waits for it so closing does not run in the middle of an open.
     */
    private Semaphore cameraLock = new Semaphore(1);
    /**
     * Kept so that a reader created after enableImageListener still gets the listener attached in
     * createImageReader.
     */
    private boolean imageListenerEnabled = false;
    /**
     * Once set by releaseCamera2, openCamera returns at once, so a late surface callback cannot
     * reopen the camera.
     */
    private boolean released = false;
    CaptureRequest.Builder requestBuilder = null;
    /**
     * Frames reach the controller from handlerRef only while it reports isProcessing; all other
     * frames are dropped.
     */
    private final FrameReader.FrameListener frameListener = new FrameReader.FrameListener() {
        @Override
        public final void onImage(byte[] bArr, Size size) {
            ZoomSessionController controller = Camera2Preview.this.handlerRef.get();
            if (controller == null || !controller.isProcessing()) {
                return;
            }
            controller.onFrame(bArr, size.getWidth(), size.getHeight(), Camera2Preview.this.sensorOrientation, true);
        }
    };
    /**
     * Errors while opening are reported and passed to activity.onCameraError rather than thrown
     * back into the view callback.
     */
    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            ZoomActivity activity = Camera2Preview.this.activityRef.get();
            if (activity == null) {
                return;
            }
            try {
                Camera2Preview.this.openCamera(activity, width, height);
            } catch (Throwable t) {
                ErrorReporter.report(t);
                activity.onCameraError(t.getMessage());
            }
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            Camera2Preview.this.updateTransform(width, height);
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Both paths return true, so the TextureView releases the SurfaceTexture even when
            // closing the camera fails.
            try {
                Camera2Preview.this.closeCamera();
                return true;
            } catch (Exception e) {
                return true;
            }
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };
    /**
     * Every path returns the cameraLock permit taken in openCamera, so a later open or close does
     * not wait for it.
     */
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public final void onOpened(CameraDevice cameraDevice) {
            Camera2Preview.this.cameraLock.release();
            Camera2Preview.this.cameraDevice = cameraDevice;
            Camera2Preview.this.createPreviewSession();
        }

        @Override
        public final void onDisconnected(CameraDevice cameraDevice) {
            Camera2Preview.this.cameraLock.release();
            cameraDevice.close();
            Camera2Preview.this.cameraDevice = null;
        }

        @Override
        public final void onError(CameraDevice cameraDevice, int error) {
            Log.e("ZoomSDK", "Camera2 device error: " + error);
            Camera2Preview.this.cameraLock.release();
            cameraDevice.close();
            Camera2Preview.this.cameraDevice = null;
            ZoomActivity activity = Camera2Preview.this.activityRef.get();
            if (activity != null) {
                activity.onCameraError("Camera2 device error: " + error);
            }
        }
    };

    static {
        // Must run first, because decodeString reads the fields it sets.
        initFields();
        // Maps each display rotation constant to a degree value, e.g. ROTATION_0 to 90 and
        // ROTATION_90 to 0.
        ORIENTATION_DEGREES.append(Surface.ROTATION_0, 90);
        ORIENTATION_DEGREES.append(Surface.ROTATION_90, 0);
        ORIENTATION_DEGREES.append(Surface.ROTATION_180, 270);
        ORIENTATION_DEGREES.append(Surface.ROTATION_270, 180);
    }

    /**
     * The activity must be a ZoomActivity, or the cast throws. The background thread starts first
     * so that backgroundHandler exists for requests posted later. If the texture is not ready yet,
     * opening waits for onSurfaceTextureAvailable.
     */
    Camera2Preview(Activity activity) throws CameraException {
        this.activityRef = new WeakReference<>((ZoomActivity) activity);
        this.textureView = new AspectTextureView(activity);
        this.backgroundThread = new HandlerThread(decodeString(373, '\u3b2f', 16).intern());
        this.backgroundThread.start();
        this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
        if (!this.textureView.isAvailable()) {
            this.textureView.setSurfaceTextureListener(this.surfaceTextureListener);
            return;
        }
        int width = this.textureView.getWidth();
        int height = this.textureView.getHeight();
        openCamera(activity, width, height);
    }

    /**
     * Throws CameraException if findCamera finds nothing. It sets the view's aspect ratio and the
     * shared aspectRatio from the preview size, builds the frame reader, and only then stores
     * cameraId and characteristics for openCamera and containsValue.
     */
    private void configureCamera(Activity activity) throws CameraAccessException, CameraException {
        CameraCandidate findCamera = findCamera(activity);
        if (findCamera == null) {
            throw new CameraException(decodeString(41, '\0', 30).intern());
        }
        String id = findCamera.cameraId;
        CameraCharacteristics cameraCharacteristics = findCamera.characteristics;
        StreamConfigurationMap streamConfigurationMap = findCamera.streamMap;
        activity.getWindowManager().getDefaultDisplay().getRotation();
        this.sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION).intValue();
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        Point point2 = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point2);
        CameraResolution previewSize = CameraPreviewBase.getPreviewSize();
        int orientation = activity.getResources().getConfiguration().orientation;
        // Example with a 1280x720 preview: in portrait the view gets 720:1280 and aspectRatio is
        // 1280/720 ≈ 1.78; in landscape the view gets 1280:720 and aspectRatio is 720/1280 =
        // 0.5625.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            this.textureView.setAspectRatio(previewSize.height, previewSize.width);
            CameraPreviewBase.aspectRatio = (float) previewSize.width / previewSize.height;
        } else {
            this.textureView.setAspectRatio(previewSize.width, previewSize.height);
            CameraPreviewBase.aspectRatio = (float) previewSize.height / previewSize.width;
        }
        createImageReader(activity, streamConfigurationMap);
        this.cameraId = id;
        this.characteristics = cameraCharacteristics;
    }

    private void createImageReader(Context context, StreamConfigurationMap streamConfigurationMap) {
        // Sorted by ascending area with SizeAreaComparator, which the search below depends on.
        Size[] outputSizes = streamConfigurationMap.getOutputSizes(Allocation.class);
        Arrays.sort(outputSizes, new SizeAreaComparator());
        // Sets the lower edge of the area band and is also the fallback size when no output size
        // fits.
        Size size = new Size(640, 360);
        float targetRatio = (float) CameraPreviewBase.getPreviewSize().width / CameraPreviewBase.getPreviewSize().height;
        int minArea = size.getWidth() * size.getHeight();
        // Four times the minimum: 640x360 = 230400 gives a limit of 921600.
        int maxArea = minArea << 2;
        Size best = null;
        // Smallest size between the default area and four times it, preferring an exact aspect ratio match
        for (Size candidate : outputSizes) {
            int area = candidate.getHeight() * candidate.getWidth();
            if (area < minArea || area > maxArea) {
                continue;
            }
            float ratio = (float) candidate.getWidth() / candidate.getHeight();
            if (ratio > 3.0f) {
                continue;
            }
            // Each in-range size overwrites best, so without an exact ratio match the result is
            // the largest fitting size. With sizes 640x480, 960x540 and 1280x720 and a 16:9
            // target, 640x480 is taken first, then 960x540 matches exactly and the loop stops.
            best = candidate;
            if (ratio == targetRatio) {
                break;
            }
        }
        try {
            Size chosen = best != null ? best : size;
            this.frameReader = new FrameReader(context, chosen);
            // Attaches the listener here if enableImageListener ran before the reader existed.
            if (this.imageListenerEnabled) {
                this.frameReader.setFrameListener(this.frameListener);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th);
            decodeString(0, '\u1ce1', 11).intern();
            decodeString(11, '\uc97b', 30).intern();
            BitmapUtils.log(th.getMessage());
            throw th;
        }
    }

    @Override
    final void enableImageListener() {
        if (!this.imageListenerEnabled) {
            this.imageListenerEnabled = true;
            if (this.frameReader == null) {
                return;
            }
            this.frameReader.setFrameListener(this.frameListener);
        }
    }

    @Override
    final void pauseImageListener() {
        this.imageListenerEnabled = false;
        if (this.frameReader != null) {
            this.frameReader.setFrameListener(null);
        }
    }

    /**
     * Closes the session before the device and wraps any failure in CameraException.
     */
    private void closeCamera() throws CameraException {
        boolean acquired;
        try {
            // Waits up to 10 seconds for an open in progress to finish. On timeout or interrupt it
            // still closes, just without holding the lock.
            acquired = this.cameraLock.tryAcquire(10L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            ErrorReporter.report(e);
            acquired = false;
        }
        try {
            CameraCaptureSession cameraCaptureSession = this.captureSession;
            if (cameraCaptureSession != null) {
                cameraCaptureSession.close();
                this.captureSession = null;
            }
            CameraDevice device = this.cameraDevice;
            if (device != null) {
                device.close();
                this.cameraDevice = null;
            }
        } catch (Exception e2) {
            throw new CameraException(decodeString(325, '\u1b41', 48).intern(), e2);
        } finally {
            // Releases only a permit it actually took; releasing without one would add an extra
            // permit and let two opens overlap.
            if (acquired) {
                this.cameraLock.release();
            }
        }
    }

    @Override
    public final void releaseCamera2() {
        HandlerThread thread = this.backgroundThread;
        if (thread != null) {
            thread.quitSafely();
            try {
                this.backgroundThread.join();
                this.backgroundThread = null;
                this.backgroundHandler.removeCallbacksAndMessages(null);
                this.backgroundHandler = null;
            } catch (InterruptedException e) {
                ErrorReporter.report(e);
            }
        }
        try {
            closeCamera();
        } catch (Exception e2) {
            // Release continues even if the camera could not be closed cleanly
        }
        if (this.frameReader != null) {
            this.frameReader.close();
            this.frameReader = null;
        }
        // Read by openCamera to refuse any open after release.
        this.released = true;
    }

    @Override
    public final View getPreviewView() {
        return this.textureView;
    }

    @Override
    protected final void unlockExposureAndRepeat() {
        Handler handler = this.backgroundHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (Camera2Preview.this.captureSession == null) {
                    return;
                }
                Camera2Preview.this.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
                CaptureRequest build = Camera2Preview.this.requestBuilder.build();
                try {
                    Camera2Preview.this.captureSession.setRepeatingRequest(build, null, null);
                } catch (CameraAccessException e3) {
                    e3.printStackTrace();
                }
            }
        });
    }

    @Override
    protected final void repeatPreviewRequest() {
        if (this.backgroundHandler == null) {
            return;
        }
        this.backgroundHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (Camera2Preview.this.captureSession == null) {
                    return;
                }
                Camera2Preview.this.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
                CaptureRequest build = Camera2Preview.this.requestBuilder.build();
                try {
                    Camera2Preview.this.captureSession.setRepeatingRequest(build, null, null);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * In 90 and 270 rotations it maps the view rectangle onto the preview rectangle with its width
     * and height swapped, centred on the view, then scales and rotates it. At 180 it only rotates,
     * and at 0 the identity matrix is applied. Nothing is changed if the view, the preview size or
     * the activity is missing.
     */
    private void updateTransform(int viewWidth, int viewHeight) {
        Activity activity = this.activityRef.get();
        CameraResolution previewSize = CameraPreviewBase.getPreviewSize();
        if ((this.textureView != null) && !(previewSize == null) && !(activity == null)) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            Matrix matrix = new Matrix();
            RectF rectF = new RectF(0.0f, 0.0f, viewWidth, viewHeight);
            RectF rectF2 = new RectF(0.0f, 0.0f, previewSize.height, previewSize.width);
            float centerX = rectF.centerX();
            float centerY = rectF.centerY();
            if ((Surface.ROTATION_90 == rotation) || Surface.ROTATION_270 == rotation) {
                rectF2.offset(centerX - rectF2.centerX(), centerY - rectF2.centerY());
                matrix.setRectToRect(rectF, rectF2, Matrix.ScaleToFit.FILL);
                // Uniform scale is the larger of the two ratios, e.g. view 1920x1080 with preview
                // 1280x720 gives max(1080/1280, 1920/720) ≈ 2.67.
                float max = Math.max((float) viewHeight / previewSize.height, (float) viewWidth / previewSize.width);
                matrix.postScale(max, max, centerX, centerY);
                // ROTATION_90 (1) gives (1-2)*90 = -90 degrees, and ROTATION_270 (3) gives 90
                // degrees.
                matrix.postRotate((rotation - 2) * 90, centerX, centerY);
            } else if (Surface.ROTATION_180 == rotation) {
                matrix.postRotate(180.0f, centerX, centerY);
            }
            this.textureView.setTransform(matrix);
        }
    }

    /**
     * Returns false when no suitable camera exists and true only when the one found reports a
     * hardware level other than LEGACY.
     */
    static boolean hasUsableCamera(Context context) throws CameraException {
        CameraCandidate candidate = findCamera(context);
        if (candidate == null) {
            return false;
        }
        return candidate.notLegacy;
    }

    /**
     * Goes through camera ids in CameraManager order and returns the first whose facing is front
     * or unreported and that has a stream configuration map. Ids whose characteristics can't be
     * read are skipped. If nothing qualifies and at least one lookup failed, it throws with the
     * last error; otherwise it returns null.
     */
    private static CameraCandidate findCamera(Context context) throws CameraException {
        CameraManager cameraManager = (CameraManager) context.getSystemService(decodeString(71, '\0', 6).intern());
        String[] cameraIdList;
        try {
            cameraIdList = cameraManager.getCameraIdList();
        } catch (CameraAccessException e2) {
            throw new CameraException(e2);
        }
        // On one specific model with a single camera, any lens facing is accepted
        boolean anyFacing = Build.MODEL.equals(decodeString(77, '\uc21a', 15).intern()) && cameraIdList.length == 1;
        Throwable lastError = null;
        for (String id : cameraIdList) {
            CameraCharacteristics cameraCharacteristics;
            try {
                cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
            } catch (CameraAccessException e) {
                lastError = e;
                decodeString(92, '\u7f3b', 7).intern();
                decodeString(99, '\ub0da', 7).intern();
                decodeString(106, '\0', 24).intern();
                lastError.getMessage();
                continue;
            }
            Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing == null || facing.intValue() == CameraMetadata.LENS_FACING_FRONT || anyFacing) {
                StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (!(streamConfigurationMap == null)) {
                    Integer hardwareLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    CameraCandidate cameraCandidate = new CameraCandidate();
                    cameraCandidate.cameraId = id;
                    cameraCandidate.characteristics = cameraCharacteristics;
                    cameraCandidate.streamMap = streamConfigurationMap;
                    // Any level other than LEGACY counts as not legacy.
                    if (hardwareLevel.intValue() != CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                        cameraCandidate.notLegacy = true;
                    }
                    return cameraCandidate;
                }
            }
        }
        if (lastError != null) {
            throw new CameraException(decodeString(130, '\u1e6d', 24).intern(), lastError);
        }
        return null;
    }

    /**
     * Steps run in this order: release check, permission check, configureCamera, transform, then
     * the lock with a 2.5-second timeout, then the open. The permit taken here is returned by
     * stateCallback, or below if openCamera throws at once. A null handler means device callbacks
     * arrive on the calling thread's looper.
     */
    private void openCamera(Activity activity, int viewWidth, int viewHeight) throws CameraException {
        if (this.released) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(activity, decodeString(154, '\0', 25).intern()) != PackageManager.PERMISSION_GRANTED) {
            throw new CameraException(decodeString(179, '\u8cfb', 25).intern());
        }
        try {
            configureCamera(activity);
        } catch (CameraAccessException e2) {
            throw new CameraException(e2.getMessage());
        }
        updateTransform(viewWidth, viewHeight);
        CameraManager cameraManager = (CameraManager) activity.getSystemService(decodeString(71, '\0', 6).intern());
        if (cameraManager == null) {
            throw new CameraException(decodeString(204, '\0', 33).intern());
        }
        try {
            // Fails if closeCamera or an earlier open still holds the permit after 2.5 seconds.
            if (!this.cameraLock.tryAcquire(2500L, TimeUnit.MILLISECONDS)) {
                throw new CameraException(decodeString(237, '\0', 40).intern());
            }
        } catch (InterruptedException e) {
            ErrorReporter.report(e);
            throw new CameraException(decodeString(277, '\0', 48).intern(), e);
        }
        try {
            cameraManager.openCamera(this.cameraId, this.stateCallback, null);
        } catch (Exception e) {
            // The device callbacks won't run after a failed call, so the permit is returned here.
            this.cameraLock.release();
            throw new CameraException(e.getMessage());
        }
    }

    /**
     * Called from onOpened and does nothing without a frameReader. The texture buffer is sized to
     * the preview, and the request targets both the texture and the reader surface. The same two
     * surfaces are passed to the session, because a request may only target outputs its session
     * was built with.
     */
    private void createPreviewSession() {
        try {
            if (this.frameReader != null) {
                SurfaceTexture surfaceTexture = this.textureView.getSurfaceTexture();
                assert surfaceTexture != null;
                CameraResolution previewSize = CameraPreviewBase.getPreviewSize();
                surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height);
                Surface surface = new Surface(surfaceTexture);
                Surface readerSurface = this.frameReader.getSurface();
                this.requestBuilder = this.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                this.requestBuilder.addTarget(surface);
                this.requestBuilder.addTarget(readerSurface);
                this.requestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                this.requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CameraMetadata.CONTROL_SCENE_MODE_STEADYPHOTO);
                this.requestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, false);
                this.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
                this.requestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CameraMetadata.STATISTICS_FACE_DETECT_MODE_OFF);
                this.cameraDevice.createCaptureSession(Arrays.asList(surface, readerSurface), new CameraSessionCallback(this), null);
            }
        } catch (CameraAccessException e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Needs configureCamera to have stored characteristics first; returns false when the key is
     * missing from them.
     */
    final boolean containsValue(CameraCharacteristics.Key<int[]> key, int value) {
        int[] values = this.characteristics.get(key);
        if (values == null) {
            return false;
        }
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    @Override
    final void takePicture(Camera.PictureCallback pictureCallback) {
    }

    @Override
    final void handleTouch(MotionEvent motionEvent, ViewGroup viewGroup) {
    }

    @Override
    final void setTorch(boolean on) {
    }

    /**
     * Width divided by height of chooseBestPreviewSize, e.g. 1280x720 gives about 1.78.
     */
    static float getAspectRatio(Activity activity) throws CameraException {
        CameraResolution size = chooseBestPreviewSize(activity);
        return (float) size.width / size.height;
    }

    /**
     * Tries minimum ratios from 1.7 down to 1.3 and stops at the first pass that yields any size.
     * Within that pass the first size, which is the largest because of the sort, wins. A size must
     * fit within 1920x1080, have a width of at least 640 and a ratio no higher than 1.9, and fit
     * the real screen. If no pass succeeds, the largest output size is returned.
     */
    public static CameraResolution chooseBestPreviewSize(Context context) throws CameraException {
        float[] minRatios = {1.7F, 1.6F, 1.5F, 1.4F, 1.3F};
        List<Size> candidates = new ArrayList<>();
        CameraCandidate camera = findCamera(context);
        if (camera == null) {
            throw new CameraException(decodeString(41, '\0', 30).intern());
        }
        Size[] outputSizes = camera.streamMap.getOutputSizes(SurfaceTexture.class);
        if (outputSizes.length == 0) {
            throw new CameraException(decodeString(389, '\0', 33).intern());
        }
        // Largest area first
        Arrays.sort(outputSizes, new Comparator<Size>() {
            @Override
            public final int compare(Size size, Size size1) {
                return size1.getWidth() * size1.getHeight() - size.getWidth() * size.getHeight();
            }
        });
        // Records the largest output size in the shared maxOutputResolution string, built as
        // width, separator and height.
        CameraPreviewBase.maxOutputResolution = new StringBuilder().append(outputSizes[0].getWidth()).append(decodeString(422, '\0', 1).intern())
                .append(outputSizes[0].getHeight()).toString();
        Point point = new Point();
        BitmapUtils.getWindowManager(context).getDefaultDisplay().getRealSize(point);
        // Try progressively lower minimum aspect ratios until some size fits the screen
        for (int i = 0; i < 5; i++) {
            float minRatio = minRatios[i];
            for (Size size : outputSizes) {
                float width = size.getWidth();
                float height = size.getHeight();
                if (width > 1920.0F || height > 1080.0F) {
                    continue;
                }
                float ratio = width / height;
                if (ratio < minRatio || ratio > 1.9F) {
                    continue;
                }
                if (width < 640.0F || width > 1920.0F) {
                    continue;
                }
                // Compares width with screen height and height with screen width, which assumes a
                // portrait display. Example: a 1080x2340 screen accepts 1920x1080 in the 1.7 pass,
                // since 1920 ≤ 2340 and 1080 ≤ 1080.
                if (!(width > point.y) && !(height > point.x)) {
                    candidates.add(size);
                }
            }
            if (candidates.size() > 0) {
                break;
            }
        }
        if (candidates.size() > 0) {
            return new CameraResolution(candidates.get(0).getWidth(), candidates.get(0).getHeight());
        }
        // Used as-is even if it breaks the size limits above.
        return new CameraResolution(outputSizes[0].getWidth(), outputSizes[0].getHeight());
    }

    static void initFields() {
        xorKey = -5929965330549276497L;
        encodedChars = new char[]{};
    }

    // Decodes a string from the encoded character table
    private static String decodeString(int offset, char key, int length) {
        // Each char is table[offset + i] XOR (i * xorKey) XOR key, cut to 16 bits; offset + length
        // must stay within the table.
        char[] cArr = new char[length];
        for (int i = 0; i < length; i++) {
            cArr[i] = (char) (encodedChars[offset + i] ^ i * xorKey ^ key);
        }
        return new String(cArr);
    }

    /**
     * Result of findCamera: the chosen camera's id, characteristics and stream map, plus whether
     * its hardware level is anything other than LEGACY.
     */
    static final class CameraCandidate {
        String cameraId;
        CameraCharacteristics characteristics;
        StreamConfigurationMap streamMap;
        boolean notLegacy = false;

        private CameraCandidate() {
        }
    }
}
