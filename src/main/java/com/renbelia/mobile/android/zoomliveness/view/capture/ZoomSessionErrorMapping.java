/*
 * Fills two int tables, one for session statuses and one for SDK statuses, in a static block that
 * runs once when the class loads; a lookup reads table[status.ordinal()].
 */
package com.renbelia.mobile.android.zoomliveness.view.capture;

import com.jalvolia.zoom.sdk.ZoomSDKStatus;
import com.jalvolia.zoom.sdk.ZoomSessionStatus;

// Maps status ordinals to switch case indices (0 means no case).
public final class ZoomSessionErrorMapping {

    /**
     * Sized from values().length, so every constant's ordinal is a valid index. It is allocated in
     * the field initializer, which runs before the static block fills it.
     */
    public static final int[] SESSION_STATUS_CASES = new int[ZoomSessionStatus.values().length];

    public static final int[] SDK_STATUS_CASES;

    static {
        // Entries are keyed by ordinal, so looking up TIMEOUT reads 3, and constants not listed
        // keep the int default.
        SESSION_STATUS_CASES[ZoomSessionStatus.USER_CANCELLED.ordinal()] = 1;
        SESSION_STATUS_CASES[ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON.ordinal()] = 2;
        SESSION_STATUS_CASES[ZoomSessionStatus.TIMEOUT.ordinal()] = 3;
        SESSION_STATUS_CASES[ZoomSessionStatus.CONTEXT_SWITCH.ordinal()] = 4;
        SESSION_STATUS_CASES[ZoomSessionStatus.LOCKED_OUT.ordinal()] = 5;
        SESSION_STATUS_CASES[ZoomSessionStatus.CAMERA_PERMISSION_DENIED.ordinal()] = 6;
        SESSION_STATUS_CASES[ZoomSessionStatus.CAMERA_INITIALIZATION_ISSUE.ordinal()] = 7;
        // The field is a blank final, so it must be assigned here exactly once before class
        // initialisation ends.
        SDK_STATUS_CASES = new int[ZoomSDKStatus.values().length];
        SDK_STATUS_CASES[ZoomSDKStatus.NETWORK_ISSUES.ordinal()] = 1;
        SDK_STATUS_CASES[ZoomSDKStatus.VERSION_DEPRECATED.ordinal()] = 2;
        SDK_STATUS_CASES[ZoomSDKStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER.ordinal()] = 3;
        SDK_STATUS_CASES[ZoomSDKStatus.GRACE_PERIOD_EXCEEDED.ordinal()] = 4;
        SDK_STATUS_CASES[ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID.ordinal()] = 5;
        SDK_STATUS_CASES[ZoomSDKStatus.DEVICE_LOCKED_OUT.ordinal()] = 6;
    }
}
