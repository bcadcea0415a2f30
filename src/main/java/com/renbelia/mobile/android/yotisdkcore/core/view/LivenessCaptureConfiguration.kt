package com.renbelia.mobile.android.yotisdkcore.core.view

import com.renbelia.mobile.android.commonui.UiSessionConfiguration
import com.renbelia.mobile.android.remote.model.Session
import kotlinx.android.parcel.Parcelize

/**
 * Configuration of a liveness step: the session, which requirement it fulfils, whether biometric
 * consent must be asked first and whether it is the session's only step.
 */
@Parcelize
data class LivenessCaptureConfiguration(
    val uiSessionConfiguration: UiSessionConfiguration,
    val session: Session,
    val requirementId: String,
    val biometricConsentNeeded: Boolean,
    private val singleStepFlow: Boolean
) : IFeatureConfiguration {

    /**
     * Private property read through a function; Parcelize still writes it into the parcel.
     */
    fun isSingleStepFlow() = singleStepFlow
}
