/*
 * Turns a liveness step of a session into a FeatureStep for the step tracker, built from a
 * LivenessCaptureConfiguration and the fixed LivenessStepComposition description.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import com.renbelia.mobile.android.commonui.UiSessionConfiguration
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.ResourceConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.view.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.yotisdkcore.core.view.LivenessCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.zoomLiveness.domain.LivenessResourceConfigEntity

import javax.inject.Inject

class LivenessResourceMapper @Inject constructor(
    private val session: Session
) : ResourceMapper<LivenessResourceConfigEntity>() {

    override fun createStep(
        resources: List<ResourceConfigurationEntity>,
        resource: LivenessResourceConfigEntity,
        position: Int,
        uiSessionConfiguration: UiSessionConfiguration
    ): FeatureStep {
        // The biometric consent flag is read from the resource, and the last argument is true only
        // when the session has exactly one step of any kind.
        val configuration = LivenessCaptureConfiguration(
            uiSessionConfiguration,
            session,
            resource.requirementId,
            resource.biometricConsent.isBiometricConsentNeeded,
            resources.size == 1
        )
        // Unlike document steps, every liveness step gets the same signpost texts, the
        // PROOF_OF_IDENTITY objective and the ZOOM_LIVENESS type. Only the one-based number, e.g.
        // "2" for position 1, and the completion state vary.
        return FeatureStep(
            SignpostStep(
                LivenessStepComposition,
                (position + 1).toString(),
                listOf(
                    R.string.yds_verification_context_first_single_flow_liveness_content_description,
                    R.string.yds_verification_context_second_single_flow_liveness_content_description
                )
            ),
            configuration,
            CaptureObjectiveTypeViewData.PROOF_OF_IDENTITY,
            FeatureStep.FeatureType.ZOOM_LIVENESS,
            resource.feature.launcher,
            resource.isCompleted
        )
    }

}
