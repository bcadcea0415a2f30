package com.jalvolia.zoom.sdk;

import android.util.Log;

/**
 * Log sink for errors the SDK handles and carries on from.
 */
final class ErrorReporter {
    private static final String TAG = "ZoomSDK";

    private ErrorReporter() {
    }

    /**
     * Both levels log under the same tag. A null message is logged as "null", but a null throwable
     * throws.
     */
    static void report(Throwable throwable) {
        Log.w(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
