/*
 * Sets up the liveness SDK for a capture screen and reports whether it is ready. A caller may warm
 * the SDK with preload and then calls initialize. That call installs the themed customization
 * built by the companion factory, picks the audit trail size and starts licensed initialisation.
 * The SDK's completion callback reads the current status and hands it to handleInitResult. That
 * method switches to the main-thread scheduler and either reports success to the CaptureListener
 * or records a session status and passes it a mapped Failure.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.jalvolia.zoom.sdk.ZoomAuditTrailType
import com.jalvolia.zoom.sdk.ZoomCancelButtonCustomization
import com.jalvolia.zoom.sdk.ZoomCustomization
import com.jalvolia.zoom.sdk.ZoomFeedbackCustomization
import com.jalvolia.zoom.sdk.ZoomFrameCustomization
import com.jalvolia.zoom.sdk.ZoomGuidanceCustomization
import com.jalvolia.zoom.sdk.ZoomOvalCustomization
import com.jalvolia.zoom.sdk.ZoomOverlayCustomization
import com.jalvolia.zoom.sdk.ZoomResultScreenCustomization
import com.jalvolia.zoom.sdk.ZoomSDK
import com.jalvolia.zoom.sdk.ZoomSDKStatus
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.ForMainThread
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.zoomliveness.entity.model.StatusMapper
import io.reactivex.Scheduler
import javax.inject.Inject

class EducationalPresenter @Inject constructor(
    private val sessionStatus: SessionStatus,
    private val sessionStatusTypeMapper: LivenessErrorToSessionStatusTypeMapper,
    private val failureMapper: ConnectivityHelper,
    @ForMainThread private val postExecutionThread: Scheduler
) {

    /**
     * Only forwards to ZoomSDK.preload. It sets no customization or licence, so initialize is
     * still required afterwards.
     */
    fun preload(activity: Activity) {
        ZoomSDK.preload(activity)
    }

    /**
     * Returns at once. The outcome arrives later through callback, on the main-thread scheduler,
     * once the SDK finishes initialising.
     */
    fun initialize(activity: Activity, licenseText: String, callback: CaptureListener) {
        // The theme is applied before initialisation starts, and every call builds a fresh
        // ZoomCustomization from the activity's resources.
        ZoomSDK.setCustomization(buildCustomization(activity))
        ZoomSDK.setAuditTrailType(ZoomAuditTrailType.HEIGHT_640)
        val licenseKey = """YOUR_DEVICE_LICENSE_KEY_IDENTIFIER"""
        val publicFaceMapKey =
            """-----BEGIN PUBLIC KEY-----
MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEA4+v74FoFfFV94seGmVb/
CMLWdz6V3ocCHS4em+qOQyVauS9omlP8TdDiOX4y1Is9iVPpXtOoDqWBTNb1wsSl
5APjcnnW3HpEm5bFMtjuft8d6U0x/IrvMJrnPiUzvBaTkJKPaQadwslpR3L0QsMb
1AkQkg8t3Xqgk3jGp4AZJsiDfEL68trs5vl6VaSLS8c/xqcganwZxsRBfQR7dfcC
3inOq2llJMMXH+7BJzcDbcL98lg+Zm1ZXOr6TedNeJW2Z2myu4dMhDrEfpqxTEHH
xRSOyioR1wg1rVdhJBNrAbPlJduK/n845JLDTEBMArRRs33l3K08IiyMfSd25LS3
wq9DYcYAtEli3DK7SGGCigA9foh2isv+VVT5+j1/bVwOpvYdr5v0STniqMBRiODW
gizpFYJBMk2xs/hhBSuhcLRFE+zXu77Ge/TomCtk0s/nKbp7oasAGGgP6sXOHrO1
Vqeg+2BzNPyZQShVQYwXIarK+cR3vI8HkB57oswxPaHXAgMBAAE=
-----END PUBLIC KEY-----"""
        // The licence text comes from the caller, while the key identifier and public FaceMap key
        // are the literals above. The anonymous InitializeCallback keeps the activity and callback
        // reachable until completion.
        ZoomSDK.initializeWithLicense(
            activity,
            licenseText,
            licenseKey,
            publicFaceMapKey,
            object : ZoomSDK.InitializeCallback() {
                override fun onCompletion(initialized: Boolean) {
                    // The status is fetched from the SDK here so handleInitResult has a specific
                    // reason to map when initialisation did not succeed.
                    val status: ZoomSDKStatus = ZoomSDK.getStatus(activity)
                    handleInitResult(initialized, status, callback)
                }
            })
    }

    // Reports the SDK initialisation outcome to the callback on the main thread.
    fun handleInitResult(
        initialised: Boolean, zoomSDKStatus: ZoomSDKStatus, callback: CaptureListener
    ) {
        // scheduleDirect runs the block on the @ForMainThread scheduler, so the listener is called
        // there whatever thread the SDK completed on.
        postExecutionThread.scheduleDirect {
            // Success needs both signals. Initialised true with a status other than INITIALIZED
            // goes to the failure branch, and so does INITIALIZED with initialised false.
            if (zoomSDKStatus == ZoomSDKStatus.INITIALIZED && initialised) {
                callback.onSuccess()
            } else {
                // The session status is written before onFailure runs, so a listener reading
                // SessionStatus inside onFailure already sees the mapped type. The same SDK status
                // is converted twice, once for each mapper.
                sessionStatus.setSessionStatus(
                    sessionStatusTypeMapper.map(
                        StatusMapper.toLivenessStatus(zoomSDKStatus)
                    )
                )
                // ConnectivityHelper picks the Failure by the error type that StatusMapper
                // produces. A value it does not match falls through to the base mapper.
                callback.onFailure(
                    failureMapper.map(
                        StatusMapper.toLivenessStatus(zoomSDKStatus)
                    )
                )
            }
        }
    }

    /**
     * Stateless builders whose private functions are reached from initialize. Each call creates
     * new customization objects, and nothing is cached.
     */
    companion object ZoomCustomizationFactory {

        /**
         * A border width of 0 leaves the frame with only its background colour.
         */
        private fun createFrameCustomization(context: Context): ZoomFrameCustomization {
            val frameCustomization = ZoomFrameCustomization().apply {
                backgroundColor = ContextCompat.getColor(context, ZoomLivenessTheme.backgroundColor)
                borderWidth = 0
            }
            return frameCustomization
        }

        /**
         * Normal button text uses the background colour on an accent fill. The disabled fill uses
         * the same accent resource as the normal one.
         */
        private fun createGuidanceCustomization(context: Context): ZoomGuidanceCustomization {
            val guidanceCustomization = ZoomGuidanceCustomization().apply {
                backgroundColors = ContextCompat.getColor(context, ZoomLivenessTheme.backgroundColor)
                foregroundColor = ContextCompat.getColor(context, ZoomLivenessTheme.fontColor)
                headerFont = ZoomLivenessTheme.typeface
                headerTextSpacing = 0f
                buttonFont = ZoomLivenessTheme.typeface
                buttonCornerRadius = 7
                buttonBackgroundNormalColor = ContextCompat.getColor(context, ZoomLivenessTheme.accentColor)
                buttonBackgroundHighlightColor = ContextCompat.getColor(context, ZoomLivenessTheme.accentPressedColor)
                buttonBackgroundDisabledColor = ContextCompat.getColor(context, ZoomLivenessTheme.accentColor)
                buttonTextSize = 18
                buttonTextNormalColor = ContextCompat.getColor(context, ZoomLivenessTheme.backgroundColor)
                buttonRelativeWidth = 1f
                subtextTextSpacing = 0f
            }
            return guidanceCustomization
        }

        /**
         * Both progress colours resolve to the same resource, because ZoomLivenessTheme.labelColor
         * aliases primaryAccentColor, which aliases accentColor. The oval stroke width is 0, while
         * the progress stroke is 8.
         */
        private fun createOvalCustomization(context: Context): ZoomOvalCustomization {
            val ovalCustomization = ZoomOvalCustomization().apply {
                strokeColor = ContextCompat.getColor(context, ZoomLivenessTheme.whiteColor)
                strokeWidth = 0
                progressColor1 = ContextCompat.getColor(context, ZoomLivenessTheme.primaryAccentColor)
                progressColor2 = ContextCompat.getColor(context, ZoomLivenessTheme.labelColor)
                progressStrokeWidth = 8
            }
            return ovalCustomization
        }

        /**
         * A brandingImage of 0 together with showBrandingImage false leaves the overlay with no
         * branding image.
         */
        private fun createOverlayCustomization(context: Context): ZoomOverlayCustomization {
            val overlayCustomization = ZoomOverlayCustomization().apply {
                backgroundColor = ContextCompat.getColor(context, ZoomLivenessTheme.backgroundColor)
                brandingImage = 0
                showBrandingImage = false
            }
            return overlayCustomization
        }

        /**
         * Puts all seven parts into one ZoomCustomization. Only the cancel button needs no
         * Context, because it takes a drawable id and bounds rather than resolved colours.
         */
        private fun buildCustomization(context: Context): ZoomCustomization {

            val customization = ZoomCustomization()

            customization.setFrameCustomization(createFrameCustomization(context))
            customization.setGuidanceCustomization(createGuidanceCustomization(context))
            customization.setCancelButtonCustomization(createCancelButtonCustomization())
            customization.setFeedbackCustomization(createFeedbackCustomization(context))
            customization.setOvalCustomization(createOvalCustomization(context))
            customization.setOverlayCustomization(createOverlayCustomization(context))
            customization.setResultScreenCustomization(createResultScreenCustomization(context))

            return customization
        }

        /**
         * Feedback colours are reversed relative to the guidance screens. The box is filled with
         * textColor, the font colour, and its text uses surfaceColor, the background colour.
         */
        private fun createFeedbackCustomization(context: Context): ZoomFeedbackCustomization {
            val feedbackCustomization = ZoomFeedbackCustomization().apply {
                backgroundColors = ContextCompat.getColor(context, ZoomLivenessTheme.textColor)
                cornerRadius = 7
                elevation = 7
                textColor = ContextCompat.getColor(context, ZoomLivenessTheme.surfaceColor)
                textFont = ZoomLivenessTheme.typeface
                textSize = 23
                textSpacing = 0f
            }
            return feedbackCustomization
        }

        /**
         * The result screen shares the guidance background and font colours, and its upload
         * progress bar is turned off.
         */
        private fun createResultScreenCustomization(context: Context): ZoomResultScreenCustomization {
            return ZoomResultScreenCustomization().apply {
                backgroundColors = ContextCompat.getColor(context, ZoomLivenessTheme.backgroundColor)
                foregroundColor = ContextCompat.getColor(context, ZoomLivenessTheme.fontColor)
                showUploadProgressBar = false
            }
        }

        /**
         * Selects the CUSTOM location and supplies ZoomLivenessTheme.closeIconBounds as that
         * location, with closeIconRes as the icon.
         */
        private fun createCancelButtonCustomization(): ZoomCancelButtonCustomization {
            return ZoomCancelButtonCustomization().apply {
                setLocation(ZoomCancelButtonCustomization.ButtonLocation.CUSTOM)
                customImage = ZoomLivenessTheme.closeIconRes
                setCustomLocation(ZoomLivenessTheme.closeIconBounds)
            }
        }
    }

}
