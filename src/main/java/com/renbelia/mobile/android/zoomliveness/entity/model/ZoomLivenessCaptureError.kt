package com.renbelia.mobile.android.zoomliveness.entity.model

import com.jalvolia.zoom.sdk.ZoomSDKStatus
import com.jalvolia.zoom.sdk.ZoomSessionStatus
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsFeatureError

/**
 * Each subtype wraps a cause for YotiDocsFeatureError. The capture and initialisation errors use a
 * fixed-message Throwable.
 */
sealed class ZoomLivenessCaptureError(cause: Throwable) : YotiDocsFeatureError(cause) {

    /**
     * Error raised while validating the liveness capture, together with the
     * number of retries the user has left
     */
    data class ValidationError(
        val retriesRemaining: Int,
        val error: Throwable
    ) : ZoomLivenessCaptureError(error) {

        /**
         * Zero or a negative count both mean no retry.
         */
        fun hasRetriesRemaining(): Boolean = retriesRemaining > 0
    }

    /**
     * Error holding the [ZoomSessionStatus] returned by the Zoom SDK for a failed
     * capture session, if known
     */
    data class SessionStatusError(val zoomSessionStatus: ZoomSessionStatus? = null) :
        ZoomLivenessCaptureError(Throwable("ZoomLivenessCaptureError"))

    /**
     * Error raised when the Zoom SDK initialisation fails, holding the returned
     * [ZoomSDKStatus], if known
     */
    data class InitialisationError(val zoomSDKStatus: ZoomSDKStatus? = null) :
        ZoomLivenessCaptureError(Throwable("ZoomLivenessInitialisationError"))
}
