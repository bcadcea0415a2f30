package com.renbelia.mobile.android.yotisdkcore.feature.zoomLiveness.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.ResourceConfigurationEntity

/**
 * A face liveness capture the session requires.
 */
data class LivenessResourceConfigEntity(
    override val requirementId: String,
    override val feature: FeatureEntity,
    override val isCompleted: Boolean,
    val biometricConsent: BiometricConsentEntity
) : ResourceConfigurationEntity() {

    /**
     * Whether the user must still give consent to the use of their biometrics before the capture.
     */
    data class BiometricConsentEntity(val isBiometricConsentNeeded: Boolean)
}
