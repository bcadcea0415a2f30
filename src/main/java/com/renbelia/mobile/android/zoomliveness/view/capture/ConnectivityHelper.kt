/*
 * Turns liveness capture errors into Failure values for the UI; EducationalPresenter injects it as
 * its failure mapper. Session-status errors, SDK initialisation errors and validation errors each
 * get their own table. Any other Throwable goes to the base ExceptionToFailureMapper.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import com.jalvolia.zoom.sdk.ZoomSDKStatus
import com.jalvolia.zoom.sdk.ZoomSessionStatus
import com.renbelia.mobile.android.yotidocs.common.error.ExceptionToFailureMapper
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.zoomliveness.entity.model.ZoomLivenessCaptureError
import javax.inject.Inject

class ConnectivityHelper @Inject constructor() : ExceptionToFailureMapper() {

    override fun map(from: Throwable): Failure = when (from) {
        is ZoomLivenessCaptureError.SessionStatusError -> {
            // Lockout, an invalid encryption key and an exceeded grace period give
            // ZoomInvalidCaptureFailure. Both cancel routes give ZoomUserCancelledFailure, and
            // every other session status gives ZoomInvalidAttemptFailure.
            when (from.zoomSessionStatus) {
                ZoomSessionStatus.LOCKED_OUT,
                ZoomSessionStatus.ENCRYPTION_KEY_INVALID,
                ZoomSessionStatus.GRACE_PERIOD_EXCEEDED -> {
                    ZoomFailure.ZoomInvalidCaptureFailure
                }
                ZoomSessionStatus.USER_CANCELLED,
                ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON -> {
                    ZoomFailure.ZoomUserCancelledFailure
                }
                else -> ZoomFailure.ZoomInvalidAttemptFailure
            }
        }
        is ZoomLivenessCaptureError.InitialisationError -> {
            // GRACE_PERIOD_EXCEEDED here is the SDK status, not the session status of the same
            // name above, so it yields SessionExpired rather than an invalid-capture failure.
            when (from.zoomSDKStatus) {
                ZoomSDKStatus.NETWORK_ISSUES -> Failure.NetworkNotAvailable
                ZoomSDKStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER,
                ZoomSDKStatus.GRACE_PERIOD_EXCEEDED,
                ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID -> Failure.SessionExpired
                ZoomSDKStatus.DEVICE_LOCKED_OUT -> ZoomFailure.ZoomInvalidCaptureFailure
                else -> Failure.GenericError
            }
        }
        is ZoomLivenessCaptureError.ValidationError -> {
            // The retry flag is copied into the failure's isRetryAllowed, so two validation
            // failures differ when only one has retries left.
            val hasRetriesRemaining = from.hasRetriesRemaining()
            ZoomFailure.ZoomLivenessValidationFailure(hasRetriesRemaining)
        }
        else -> super.map(from)
    }
}
