package com.renbelia.mobile.android.yotisdkcore.core.domain.model

import com.renbelia.mobile.android.yotidocs.common.error.YotiSdkIncompatibleError

/**
 * The steps of a session, in order, and how the SDK screens look for it.
 * [unsupportedResources] counts required resources of a kind this SDK cannot capture.
 */
data class SessionConfigurationEntity(
    val steps: List<ResourceConfigurationEntity>,
    val uiSessionConfiguration: UiSessionConfigurationEntity,
    val unsupportedResources: Int = 0
) {

    /**
     * A session this SDK cannot complete (no steps, or steps it cannot capture) is rejected as
     * incompatible.
     */
    fun validate(): SessionConfigurationEntity {
        // Two steps with one unsupported resource are rejected, and so are zero steps with zero
        // unsupported. Only a non-empty step list with no unsupported resources passes.
        if (steps.isEmpty() || unsupportedResources > 0) {
            throw YotiSdkIncompatibleError(
                IllegalStateException("Session has ${steps.size} supported and $unsupportedResources unsupported resources")
            )
        }
        // Returns itself so that the check can be chained after mapping.
        return this
    }

    data class UiSessionConfigurationEntity(val hideLogo: Boolean)
}
