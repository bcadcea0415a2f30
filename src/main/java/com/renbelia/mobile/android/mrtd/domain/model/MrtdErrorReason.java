/*
 * Failure reasons, each flagged recoverable or not. BAD_AUTH and INVALID_DATA are recoverable,
 * while CHIP_LOST and OTHER are not.
 */
package com.renbelia.mobile.android.mrtd.domain.model;

public enum MrtdErrorReason {
    BAD_AUTH(true),
    INVALID_DATA(true),
    CHIP_LOST(false),
    OTHER(false);

    private final boolean recoverable;

    MrtdErrorReason(boolean recoverable) {
        this.recoverable = recoverable;
    }

    public final boolean getRecoverable() {
        return recoverable;
    }
}
