package com.renbelia.mobile.android.yotisdkcore.feature.zoomLiveness.data

import com.renbelia.mobile.android.yotisdkcore.core.data.model.BiometricConsent
import com.renbelia.mobile.android.yotisdkcore.core.data.model.ResourceConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.data.model.StateType
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureEntity
import com.renbelia.mobile.android.yotisdkcore.feature.zoomLiveness.domain.LivenessResourceConfigEntity
import javax.inject.Inject

/**
 * Maps a liveness resource; consent is asked for when the session requires it.
 */
class LivenessResourceConfigurationToEntityMapper @Inject constructor() {

    /**
     * Consent is needed only when the session's consent is exactly REQUIRED; any other value means
     * none is asked for. The feature is always ZOOM_LIVENESS, whatever the resource says.
     */
    internal fun map(from: ResourceConfiguration, biometricConsent: BiometricConsent) =
        LivenessResourceConfigEntity(
            requirementId = from.requirementId,
            feature = FeatureEntity.ZOOM_LIVENESS,
            isCompleted = from.state == StateType.COMPLETED,
            biometricConsent = LivenessResourceConfigEntity.BiometricConsentEntity(
                isBiometricConsentNeeded = biometricConsent == BiometricConsent.REQUIRED
            )
        )
}
