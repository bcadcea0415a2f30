package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.ResourceType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.SessionConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentResourceConfigurationToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.feature.zoomLiveness.data.LivenessResourceConfigurationToEntityMapper
import javax.inject.Inject

/**
 * Keeps the server's order of resources; a resource of a kind this SDK does not know is counted
 * as unsupported.
 */
internal class SessionConfigurationDataToEntityMapper @Inject constructor(
    private val documentResourceMapper: DocumentResourceConfigurationToEntityMapper,
    private val livenessResourceMapper: LivenessResourceConfigurationToEntityMapper
) : Mapper<SessionConfiguration, SessionConfigurationEntity> {

    override fun map(from: SessionConfiguration): SessionConfigurationEntity {
        val resources = from.capture.resourceConfigs
        // Only null results are dropped here, and every dropped resource is counted as unsupported
        // below.
        val steps = resources.mapNotNull { resource ->
            when (resource.type) {
                ResourceType.ID_DOCUMENT, ResourceType.SUPPLEMENTARY_DOCUMENT -> documentResourceMapper.map(resource)
                // Liveness also receives the session-wide biometric consent flag.
                ResourceType.LIVENESS -> livenessResourceMapper.map(resource, from.capture.biometricConsent)
                null -> null
            }
        }
        return SessionConfigurationEntity(
            steps = steps,
            uiSessionConfiguration = SessionConfigurationEntity.UiSessionConfigurationEntity(from.hideLogo),
            unsupportedResources = resources.size - steps.size
        )
    }
}
