package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Entry point of the face-liveness SDK: customization, initialisation with a licence, and status.
 * A session can start only once {@link #getStatus} reports INITIALIZED, which needs the engine to
 * accept the licence.
 */
public final class ZoomSDK {
    private static final String VERSION = "8.10.0";

    /** Fields read by parts of the session that depend on the SDK's run state. */
    static final class State {
        /**
         * Volatile so that a write on one thread is seen by session steps running on another.
         */
        volatile boolean disabled = false;
        volatile boolean timedOut = false;
    }

    public abstract static class InitializeCallback {
        public abstract void onCompletion(boolean successful);
    }

    /**
     * setCustomization replaces the whole object. Views read it when they draw, so a new object
     * takes effect at their next redraw.
     */
    static volatile ZoomCustomization currentCustomization = new ZoomCustomization();
    static ZoomCustomization lightingModeCustomization = null;
    static ZoomCustomization alternateCustomization = null;
    static ZoomCustomization overrideCustomization = null;
    static volatile boolean lightingModeActive = false;
    static boolean useUiThread = false;
    static boolean ignoreBackgroundColors = false;
    static final State state = new State();

    private static volatile ZoomSDKStatus status = ZoomSDKStatus.NEVER_INITIALIZED;
    private static volatile ZoomAuditTrailType auditTrailType = ZoomAuditTrailType.HEIGHT_640;

    private ZoomSDK() {
    }

    public static String version() {
        return VERSION;
    }

    /** Starts loading the engine early; failures surface again at initialisation. */
    public static void preload(Activity activity) {
        // Only the application context reaches the thread, so the activity is not held while the
        // engine loads.
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Catching Throwable also keeps Errors from native loading away from the
                    // thread's default handler.
                    CameraConfig.initialize(context, false);
                } catch (Throwable t) {
                    ErrorReporter.report(t);
                }
            }
        }).start();
    }

    public static void setCustomization(ZoomCustomization customization) {
        currentCustomization = customization;
    }

    public static void setAuditTrailType(ZoomAuditTrailType type) {
        auditTrailType = type;
        // Kept in step with ScreenUtils, which receives the same type.
        ScreenUtils.resolutionSetting = type;
    }

    /**
     * Loads the engine and has it check the licence for this device key identifier. The callback
     * runs on the main thread with true only when the status became INITIALIZED.
     */
    public static void initializeWithLicense(Activity activity, final String licenseText, final String deviceLicenseKeyIdentifier,
                                             final String publicFaceMapEncryptionKey, final InitializeCallback callback) {
        final Context context = activity.getApplicationContext();
        // Stored before the check runs, and kept even when the licence fails.
        ScreenUtils.appToken = deviceLicenseKeyIdentifier;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZoomSDKStatus result;
                try {
                    CameraConfig.initialize(context, false);
                    // A null or empty licence fails without calling checkLicense.
                    if (licenseText == null || licenseText.isEmpty()
                            || !CameraConfig.checkLicense(licenseText, deviceLicenseKeyIdentifier, context.getPackageName())) {
                        result = ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID;
                    } else if (!PayloadEncryptor.setPublicKey(publicFaceMapEncryptionKey)) {
                        result = ZoomSDKStatus.ENCRYPTION_KEY_INVALID;
                    } else {
                        result = ZoomSDKStatus.INITIALIZED;
                    }
                } catch (Throwable t) {
                    ErrorReporter.report(t);
                    // Any exception, wherever it is thrown, ends as LICENSE_EXPIRED_OR_INVALID.
                    result = ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID;
                }
                // Written before the callback is posted, so getStatus already gives the new value
                // inside the callback.
                status = result;
                final boolean initialized = result == ZoomSDKStatus.INITIALIZED;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCompletion(initialized);
                        }
                    }
                });
            }
        }).start();
    }

    /** The initialisation status; an initialised SDK still refuses landscape and reverse portrait. */
    public static ZoomSDKStatus getStatus(Context context) {
        ZoomSDKStatus current = status;
        if (current != ZoomSDKStatus.INITIALIZED) {
            return current;
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ZoomSDKStatus.DEVICE_IN_LANDSCAPE_MODE;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Only a 180 degree rotation counts as reverse portrait. A missing window manager skips
        // this check.
        if (windowManager != null && windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_180) {
            return ZoomSDKStatus.DEVICE_IN_REVERSE_PORTRAIT_MODE;
        }
        return current;
    }

    static ZoomAuditTrailType getAuditTrailType() {
        return auditTrailType;
    }

    static boolean isLightingModeCustomizationActive() {
        // Needs both the flag and a customization. The alternate customization yields whenever
        // this is true.
        return lightingModeActive && lightingModeCustomization != null;
    }

    static boolean isAlternateCustomizationActive() {
        return alternateCustomization != null && !isLightingModeCustomizationActive();
    }

    static boolean hasOverrideCustomization() {
        return overrideCustomization != null;
    }
}
