package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.extension.onErrorMapToErrorEntity
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SessionConfigurationService
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.ISessionConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.domain.SessionConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches the session configuration from the server and caches each resource's configuration for
 * the feature that will capture it.
 */
class SessionConfigurationRepositoryImpl @Inject internal constructor(
    private val sessionConfigurationService: SessionConfigurationService,
    private val cacheDataStore: ISessionConfigurationCacheDataStore,
    private val dataToEntityMapper: SessionConfigurationDataToEntityMapper,
    private val exceptionMapper: DataExceptionToEntityMapper
) : SessionConfigurationRepository {

    /**
     * The raw server resources are cached before mapping, so the cache also holds resources of
     * unknown type, and a later mapping failure leaves it already filled. A failure in the call,
     * the cache or the mapper reaches the caller as an SDK error.
     */
    override fun getSessionConfiguration(): Single<SessionConfigurationEntity> =
        sessionConfigurationService.execute()
            .doOnSuccess { cacheDataStore.saveConfigurations(it.capture.resourceConfigs) }
            .map(dataToEntityMapper::map)
            .onErrorMapToErrorEntity(exceptionMapper)
}
