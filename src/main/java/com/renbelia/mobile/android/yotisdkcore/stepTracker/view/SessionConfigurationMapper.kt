/*
 * Turns a session configuration into StepTrackerData by mapping each of its steps, in order, to a
 * FeatureStep. Each step goes through the document or the liveness mapper according to its runtime
 * type, and both mappers receive the whole session so they can number and group steps.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsUnexpectedError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import com.renbelia.mobile.android.yotisdkcore.feature.zoomLiveness.domain.LivenessResourceConfigEntity

import javax.inject.Inject

class SessionConfigurationMapper @Inject constructor(
    private val documentResourceMapper: DocumentResourceMapper,
    private val livenessResourceMapper: LivenessResourceMapper
) : Mapper<SessionConfigurationEntity, StepTrackerData> {

    override fun map(from: SessionConfigurationEntity): StepTrackerData {
        // A step of any other type throws, so the whole mapping fails and no partial step list is
        // returned.
        val features = from.steps.map { resource ->
            when (resource) {
                is DocumentResourceConfigEntity ->
                    documentResourceMapper.map(
                        ResourceMapper.MapperParams(
                            from,
                            resource
                        )
                    )
                is LivenessResourceConfigEntity -> livenessResourceMapper.map(
                    ResourceMapper.MapperParams(
                        from,
                        resource
                    )
                )
                else -> throw YotiDocsUnexpectedError(IllegalStateException("Unknown resource configuration received"))
            }
        }
        return StepTrackerData(features)
    }
}
