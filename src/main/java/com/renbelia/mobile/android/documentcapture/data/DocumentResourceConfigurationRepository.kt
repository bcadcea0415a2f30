/*
 * Specializes the shared resource configuration repository for document capture configuration. It
 * passes an injected cache data store, a mapper to DocumentResourceConfigEntity and a data
 * exception mapper straight to the base class, which holds all the behaviour.
 */
package com.renbelia.mobile.android.documentcapture.data

import com.renbelia.mobile.android.yotisdkcore.core.data.DataExceptionToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.ResourceConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentResourceConfigurationToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

import javax.inject.Inject

class DocumentResourceConfigurationRepository
/**
 * The internal constructor limits direct construction to this module, while injection still builds
 * it.
 */
@Inject internal constructor(
    resourceConfigurationDataSource: IResourceConfigurationCacheDataStore,
    resourceMapper: DocumentResourceConfigurationToEntityMapper,
    errorMapper: DataExceptionToEntityMapper
) : ResourceConfigurationRepository<DocumentResourceConfigEntity>(
    resourceConfigurationDataSource,
    resourceMapper,
    errorMapper
)
