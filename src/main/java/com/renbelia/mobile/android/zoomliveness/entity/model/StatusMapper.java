/*
 * Wraps a Zoom SDK initialisation status in an InitialisationError, so that start-up failures use
 * the same ZoomLivenessCaptureError type.
 */
package com.renbelia.mobile.android.zoomliveness.entity.model;

import com.jalvolia.zoom.sdk.ZoomSDKStatus;

public final class StatusMapper {

    public static final ZoomLivenessCaptureError.InitialisationError toLivenessStatus(final ZoomSDKStatus zoomStatus) {
        return new ZoomLivenessCaptureError.InitialisationError(zoomStatus);
    }
}
