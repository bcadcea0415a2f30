/*
 * Gathers the scan navigator provider, the scan configuration repository and the
 * entity-to-view-data mapper behind one scan dependencies interface. Each is cast to its interface
 * type, parameterised with the shared configuration entity or view-data types.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies

import com.renbelia.mobile.android.documentcapture.di.IDocumentScanDependenciesProvider
import com.renbelia.mobile.android.documentcapture.domain.IScanConfigurationRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity
import com.renbelia.mobile.android.documentcapture.supplementary.data.ScanConfigurationRepository
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupDocumentScanConfigurationMapper
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupDocumentScanNavigatorProvider
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider
import com.renbelia.mobile.android.yotidocs.common.Mapper

import javax.inject.Inject

/**
 * All three collaborators arrive through injection; the class keeps only the cast references and
 * holds no other state.
 */
internal class ScanDependenciesProvider @Inject constructor(
    scanNavProvider: SupDocumentScanNavigatorProvider,
    scanConfigRepository: ScanConfigurationRepository,
    scanConfigEntityToViewDataMapper: SupDocumentScanConfigurationMapper
) : IDocumentScanDependenciesProvider {

    /**
     * Only the raw IScanNavigatorProvider type is checked at runtime; the view-data type argument
     * is erased.
     */
    override val scanNavigatorProvider =
        scanNavProvider as IScanNavigatorProvider<IScanConfigurationViewData>

    /**
     * This mapper turns configuration entities from the repository below into view data for the
     * scan screens.
     */
    override val scanConfigurationToViewDataMapper =
        scanConfigEntityToViewDataMapper as Mapper<IScanConfigurationEntity, IScanConfigurationViewData>

    /**
     * The repository is exposed as a source of IScanConfigurationEntity, the input type of the
     * mapper above.
     */
    override val scanConfigurationRepository =
        scanConfigRepository as IScanConfigurationRepository<IScanConfigurationEntity>
}
