/*
 * Turns liveness capture errors into the SessionStatusType that EducationalPresenter records on
 * the session when initialisation fails. It covers the same three error kinds as
 * ConnectivityHelper but with its own tables, so one error yields a session status here and a
 * user-facing Failure there. Any other Throwable goes to the base ErrorToSessionStatusTypeMapper.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import com.jalvolia.zoom.sdk.ZoomSDKStatus
import com.jalvolia.zoom.sdk.ZoomSessionStatus
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.ErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType
import com.renbelia.mobile.android.zoomliveness.entity.model.ZoomLivenessCaptureError
import javax.inject.Inject

class LivenessErrorToSessionStatusTypeMapper @Inject constructor() : ErrorToSessionStatusTypeMapper() {
    override fun map(from: Throwable): SessionStatusType = when (from) {
        is ZoomLivenessCaptureError.SessionStatusError -> {
            when (from.zoomSessionStatus) {
                // Context switches and timeouts count as user cancellations, along with both
                // explicit cancel routes.
                ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON,
                ZoomSessionStatus.CONTEXT_SWITCH,
                ZoomSessionStatus.TIMEOUT,
                ZoomSessionStatus.USER_CANCELLED -> SessionStatusType.USER_CANCELLED_SESSION
                // For example, a LOCKED_OUT session becomes NO_LOCAL_TRIES_FOR_LIVENESS here,
                // while ConnectivityHelper turns the same error into ZoomInvalidCaptureFailure.
                ZoomSessionStatus.LOCKED_OUT -> {
                    SessionStatusType.NO_LOCAL_TRIES_FOR_LIVENESS
                }
                ZoomSessionStatus.CAMERA_PERMISSION_DENIED -> {
                    SessionStatusType.NO_CAMERA_PERMISSION
                }
                ZoomSessionStatus.CAMERA_INITIALIZATION_ISSUE -> {
                    SessionStatusType.NO_CAMERA
                }
                else -> SessionStatusType.UNEXPECTED_LIVENESS_ERROR
            }
        }
        is ZoomLivenessCaptureError.InitialisationError -> {
            // The SDK's DEVICE_LOCKED_OUT shares NO_LOCAL_TRIES_FOR_LIVENESS with the session
            // LOCKED_OUT case above. VERSION_DEPRECATED, which ConnectivityHelper leaves as
            // GenericError, gets its own SDK_OUT_OF_DATE here.
            when (from.zoomSDKStatus) {
                ZoomSDKStatus.NETWORK_ISSUES -> SessionStatusType.NO_NETWORK
                ZoomSDKStatus.VERSION_DEPRECATED -> {
                    SessionStatusType.SDK_OUT_OF_DATE
                }
                ZoomSDKStatus.DEVICE_LOCKED_OUT -> {
                    SessionStatusType.NO_LOCAL_TRIES_FOR_LIVENESS
                }
                // These three licence statuses are recorded as an internal error, while
                // ConnectivityHelper maps the same three to SessionExpired.
                ZoomSDKStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER,
                ZoomSDKStatus.GRACE_PERIOD_EXCEEDED,
                ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID -> {
                    SessionStatusType.UNEXPECTED_INTERNAL_ERROR
                }
                else -> SessionStatusType.UNEXPECTED_LIVENESS_ERROR
            }
        }
        is ZoomLivenessCaptureError.ValidationError -> SessionStatusType.USER_CANCELLED_SESSION
        else -> super.map(from)
    }
}
