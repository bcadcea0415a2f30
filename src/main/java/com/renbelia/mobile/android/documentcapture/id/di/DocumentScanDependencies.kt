package com.renbelia.mobile.android.documentcapture.id.di

import com.renbelia.mobile.android.documentcapture.di.IDocumentScanDependenciesProvider
import com.renbelia.mobile.android.documentcapture.domain.IScanConfigurationRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity
import com.renbelia.mobile.android.documentcapture.id.mapper.ScanConfigurationRepository
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationMapper
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanNavigatorProvider
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider
import com.renbelia.mobile.android.yotidocs.common.Mapper
import javax.inject.Inject

/**
 * Binds the ID document's scan configuration source, its view mapper and its scan navigation to
 * the generic scan interfaces of the shared capture screens.
 */
@Suppress("UNCHECKED_CAST")
class DocumentScanDependencies @Inject constructor(
    scanNavProvider: IdScanNavigatorProvider,
    scanConfigRepository: ScanConfigurationRepository,
    scanConfigEntityToViewDataMapper: IdScanConfigurationMapper
) : IDocumentScanDependenciesProvider {

    /**
     * The cast is unchecked. Generics are erased, so a wrong type argument does not fail here but
     * later, when the shared screens pass or receive an element of the wrong type.
     */
    override val scanNavigatorProvider =
        scanNavProvider as IScanNavigatorProvider<IScanConfigurationViewData>

    override val scanConfigurationToViewDataMapper =
        scanConfigEntityToViewDataMapper as Mapper<IScanConfigurationEntity, IScanConfigurationViewData>

    /**
     * Same unchecked cast. The object is unchanged, and only the type the shared screens see
     * differs.
     */
    override val scanConfigurationRepository =
        scanConfigRepository as IScanConfigurationRepository<IScanConfigurationEntity>
}
