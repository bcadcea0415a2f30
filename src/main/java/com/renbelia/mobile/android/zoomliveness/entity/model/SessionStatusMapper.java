/*
 * Wraps a Zoom SDK session status in a SessionStatusError so that session failures are reported as
 * ZoomLivenessCaptureError values.
 */
package com.renbelia.mobile.android.zoomliveness.entity.model;

import com.jalvolia.zoom.sdk.ZoomSessionStatus;

public final class SessionStatusMapper {

    public static final ZoomLivenessCaptureError.SessionStatusError toSessionStatus(final ZoomSessionStatus zoomSessionStatus) {
        return new ZoomLivenessCaptureError.SessionStatusError(zoomSessionStatus);
    }
}
