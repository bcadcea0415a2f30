/*
 * Checks that the device has a camera and that the configured session has both a token and an id,
 * then hands the configuration to the shared feature session to start. configure must be called
 * before start, because config is lateinit and start reads it. start first resets the stored
 * status to user-cancelled; each failing check then overwrites it with its reason, so a false
 * return leaves that reason in the session status.
 */
package com.renbelia.mobile.android.yotisdkcore

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraManager
import com.renbelia.mobile.android.remote.ServiceLocation
import com.renbelia.mobile.android.remote.model.ClientType
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.core.view.YotiSdkConfiguration
import javax.inject.Inject

class SessionLauncher @Inject constructor(private val sessionStatus: SessionStatus) {

    private lateinit var config: YotiSdkConfiguration

    /**
     * Token is checked before id, so when both are empty the status becomes NO_SESSION_TOKEN only.
     */
    private fun validateSession(): Boolean =
        when {
            config.session.token.isEmpty() -> {
                sessionStatus.sessionStatus = SessionStatusType.NO_SESSION_TOKEN
                false
            }
            config.session.id.isEmpty() -> {
                sessionStatus.sessionStatus = SessionStatusType.NO_SESSION_ID
                false
            }
            else -> true
        }

    /**
     * Any camera counts: a device reporting one camera id, front or back, passes.
     */
    private fun hasCamera(context: Context): Boolean {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        with(cameraManager) {
            val cameraIdList = this.cameraIdList
            return when (cameraIdList.size) {
                0 -> {
                    sessionStatus.sessionStatus = SessionStatusType.NO_CAMERA
                    false
                }
                else -> true
            }
        }
    }

    private fun resetStatus() {
        sessionStatus.resetSessionStatusType()
    }

    fun configure(
        serviceLocation: ServiceLocation,
        sessionId: String,
        sessionToken: String,
        clientType: ClientType
    ): SessionLauncher {
        config = YotiSdkConfiguration(
            Session(sessionId, sessionToken, serviceLocation, clientType)
        )
        return this
    }

    fun start(activity: Activity, requestCode: Int): Boolean {
        resetStatus()
        return when {
            // The camera check runs first and && short-circuits, so on a device with no camera the
            // session fields are never checked and the status stays NO_CAMERA.
            hasCamera(activity) && validateSession() -> {
                with(YotiSdkFeatureSession.getOrCreateInstance()) {
                    start(config, activity, requestCode)
                }
                // On success the status is left at USER_CANCELLED_SESSION from the reset until
                // something else sets it.
                true
            }
            else -> false
        }
    }
}
