package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.extension.onErrorMapToErrorEntity
import com.renbelia.mobile.android.yotisdkcore.core.data.model.ResourceConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore
import io.reactivex.Single

/**
 * Gives a feature the configuration of the resource it captures, read from the cache the step
 * tracker filled (no network).
 */
open class ResourceConfigurationRepository<T>(
    private val resourceConfigurationDataSource: IResourceConfigurationCacheDataStore,
    private val resourceMapper: Mapper<ResourceConfiguration, T>,
    private val errorMapper: DataExceptionToEntityMapper
) {

    /**
     * This is a getter, so every read gives a new Single. The cache is read on subscription, and a
     * cache or mapper failure becomes an SDK error.
     */
    val resourceConfiguration: Single<T>
        get() = Single.fromCallable { resourceMapper.map(resourceConfigurationDataSource.getResourceConfiguration()) }
            .onErrorMapToErrorEntity(errorMapper)
}
