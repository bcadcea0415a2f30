package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

/**
 * Screen geometry and the session-wide settings received from the SDK's configuration.
 */
final class ScreenUtils {
    static String appToken;
    static String configEndpoint;
    static Integer resolutionLevel = 0;
    static ZoomAuditTrailType resolutionSetting = ZoomAuditTrailType.HEIGHT_640;
    static int captureMode = 0;
    static int lightingMode = 0;
    static int displayMode = 0;
    static boolean collectAdditionalImages = false;
    /**
     * Stays 16:9 until initialize sees a display with a nonzero size.
     */
    private static float aspectRatio = 16f / 9f;

    private ScreenUtils() {
    }

    /** Reads the real display size once per session; the ratio is always height over width. */
    static void initialize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Min and max make the ratio the same in either orientation: 1080x2400 gives 2.22.
        int small = Math.min(metrics.widthPixels, metrics.heightPixels);
        int large = Math.max(metrics.widthPixels, metrics.heightPixels);
        // A zero dimension keeps the previous ratio instead of producing Infinity.
        if (small > 0) {
            aspectRatio = (float) large / small;
        }
    }

    /**
     * Returns the same value as getAspectRatio.
     */
    static float getScreenAspectRatio() {
        return aspectRatio;
    }

    static float getAspectRatio() {
        return aspectRatio;
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Asks the engine to check its licence state again before the session goes on. */
    static void refreshLicense() {
        CameraConfig.prepareNetwork();
    }

    /** True while the stored settings ask for the version warning and it has views left. */
    static boolean isVersionWarningActive() {
        return EncryptedSettingsStore.isStoredFlag();
    }

    static boolean isAuditTrailEnabled() {
        // Every setting except DISABLED counts as enabled, including the HEIGHT_640 default.
        return resolutionSetting != ZoomAuditTrailType.DISABLED;
    }
}
