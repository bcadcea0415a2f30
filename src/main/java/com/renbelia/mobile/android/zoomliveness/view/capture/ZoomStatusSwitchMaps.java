/*
 * Uses the same layout as ZoomSessionErrorMapping but its own numbering: five session and five SDK
 * statuses get cases, and shared constants differ, for example LOCKED_OUT is 4 here but 5 there.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture;

import com.jalvolia.zoom.sdk.ZoomSDKStatus;
import com.jalvolia.zoom.sdk.ZoomSessionStatus;

// Maps status ordinals to switch case indices (0 means no case).
public final class ZoomStatusSwitchMaps {

    public static final int[] SESSION_STATUS_CASES = new int[ZoomSessionStatus.values().length];

    public static final int[] SDK_STATUS_CASES;

    static {
        SESSION_STATUS_CASES[ZoomSessionStatus.USER_CANCELLED.ordinal()] = 1;
        SESSION_STATUS_CASES[ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON.ordinal()] = 2;
        SESSION_STATUS_CASES[ZoomSessionStatus.ENCRYPTION_KEY_INVALID.ordinal()] = 3;
        SESSION_STATUS_CASES[ZoomSessionStatus.LOCKED_OUT.ordinal()] = 4;
        SESSION_STATUS_CASES[ZoomSessionStatus.GRACE_PERIOD_EXCEEDED.ordinal()] = 5;
        // Assigned inside the static block because the field is a blank final that must be set
        // exactly once.
        SDK_STATUS_CASES = new int[ZoomSDKStatus.values().length];
        SDK_STATUS_CASES[ZoomSDKStatus.NETWORK_ISSUES.ordinal()] = 1;
        SDK_STATUS_CASES[ZoomSDKStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER.ordinal()] = 2;
        SDK_STATUS_CASES[ZoomSDKStatus.GRACE_PERIOD_EXCEEDED.ordinal()] = 3;
        SDK_STATUS_CASES[ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID.ordinal()] = 4;
        SDK_STATUS_CASES[ZoomSDKStatus.DEVICE_LOCKED_OUT.ordinal()] = 5;
    }
}
