/*
 * Base for mappers that turn one session step into a FeatureStep. map looks up the step's index in
 * the session's step list and builds a fresh UiSessionConfiguration from the session's hideLogo
 * flag. It then hands both, together with the full step list, to the subclass's createStep.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import com.renbelia.mobile.android.commonui.UiSessionConfiguration
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.ResourceConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity

abstract class ResourceMapper<T : ResourceConfigurationEntity> :
    Mapper<ResourceMapper.MapperParams<T>, FeatureStep> {

    data class MapperParams<T>(
        val sessionConfigurationEntity: SessionConfigurationEntity,
        val resource: T
    )

    protected abstract fun createStep(
        resources: List<ResourceConfigurationEntity>,
        resource: T,
        position: Int,
        uiSessionConfiguration: UiSessionConfiguration
    ): FeatureStep

    override fun map(from: MapperParams<T>): FeatureStep {
        val resource = from.resource
        // indexOf relies on equality, so it finds the first equal step and gives -1 if the
        // resource is not in the list.
        val position = from.sessionConfigurationEntity.steps.indexOf(resource)
        // A null logo hides the company logo; otherwise the default one is used
        val configuration =
            if (from.sessionConfigurationEntity.uiSessionConfiguration.hideLogo) {
                UiSessionConfiguration(null)
            } else {
                UiSessionConfiguration()
            }

        return createStep(from.sessionConfigurationEntity.steps, resource, position, configuration)
    }

}
