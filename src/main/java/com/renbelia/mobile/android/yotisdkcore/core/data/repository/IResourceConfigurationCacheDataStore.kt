package com.renbelia.mobile.android.yotisdkcore.core.data.repository

import com.renbelia.mobile.android.yotisdkcore.core.data.model.ResourceConfiguration

/**
 * The cached configuration of one resource (the one a feature was started for).
 */
interface IResourceConfigurationCacheDataStore {
    /**
     * May throw when no configuration is cached for the resource.
     */
    fun getResourceConfiguration(): ResourceConfiguration
}
