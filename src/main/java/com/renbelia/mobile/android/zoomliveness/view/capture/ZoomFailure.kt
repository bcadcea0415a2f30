/*
 * Defines the liveness-specific failures that ConnectivityHelper returns, each a FeatureFailure
 * carrying a title and a message string resource.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import androidx.annotation.StringRes
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.zoomliveness.R

sealed class ZoomFailure(@StringRes messageTitleId: Int = 0, @StringRes messageTextId: Int = 0) :
    Failure.FeatureFailure(messageTitleId, messageTextId) {
    object ZoomInvalidCaptureFailure : ZoomFailure(
        R.string.yds_invalid_liveness_capture_header,
        R.string.yds_invalid_liveness_capture_description
    )

    /**
     * Passes no resources, so both ids keep the default 0.
     */
    object ZoomUserCancelledFailure : ZoomFailure()

    /**
     * Being a data class, two instances are equal only when isRetryAllowed matches, unlike the
     * singleton objects.
     */
    data class ZoomLivenessValidationFailure(val isRetryAllowed: Boolean) : ZoomFailure(
        R.string.ios_android_yds_liveness_retry_header,
        R.string.ios_android_yds_liveness_retry_description
    )

    object ZoomInvalidAttemptFailure : ZoomFailure(
        R.string.yds_invalid_liveness_attempt_header,
        R.string.yds_invalid_liveness_attempt_description
    )
}
