package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Version and device description handed to the engine, and the status of the last session.
 */
final class SdkInfo {
    private SdkInfo() {
    }

    static String getVersion() {
        return ZoomSDK.version();
    }

    static String getInfo() {
        // Pipe-separated: platform, API level, manufacturer, model, then SDK version.
        return "android|" + Build.VERSION.SDK_INT + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + getVersion();
    }

    static void recordSessionStatus(ZoomSessionStatus status, Context context) {
        // Uses the application context so that any context can be passed. apply writes
        // asynchronously.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE);
        // A null status stores null, which removes the key.
        prefs.edit().putString("lastSessionStatus", status == null ? null : status.name()).apply();
    }
}
