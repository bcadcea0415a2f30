/*
 * Checked exception for SDK errors; isIllegalAccess reports whether the wrapped cause is an
 * IllegalAccessException, and the cause-only constructor needs a non-null cause.
 */
package com.jalvolia.zoom.sdk;

final class SdkException extends Exception {
    SdkException(String message) {
        super(message);
    }

    SdkException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    SdkException(String message, Throwable cause) {
        super(message, cause);
    }

    final boolean isIllegalAccess() {
        return getCause() instanceof IllegalAccessException;
    }
}
