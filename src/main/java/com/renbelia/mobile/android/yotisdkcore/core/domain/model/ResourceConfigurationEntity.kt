package com.renbelia.mobile.android.yotisdkcore.core.domain.model

/**
 * One resource the session requires (a document, a liveness capture): a step of the step tracker.
 */
abstract class ResourceConfigurationEntity {
    /**
     * Identifies the resource; the same id is the key of its cached configuration.
     */
    abstract val requirementId: String
    abstract val feature: FeatureEntity
    abstract val isCompleted: Boolean
}
