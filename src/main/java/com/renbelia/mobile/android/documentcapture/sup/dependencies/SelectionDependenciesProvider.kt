/*
 * Supplies the selection screens with two mappers, one for educational view data and one for
 * document selection view data.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies

import com.renbelia.mobile.android.documentcapture.di.IDocumentSelectionDependenciesProvider
import com.renbelia.mobile.android.documentcapture.id.view.documenttype.DocumentSelectionMapper
import com.renbelia.mobile.android.documentcapture.sup.view.selection.SupScanConfigToEducationalViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.selection.ScanConfigToEducationalViewDataMapper

import javax.inject.Inject

internal class SelectionDependenciesProvider @Inject constructor(
    resourceConfigEntityToViewDataMapper: DocumentSelectionMapper,
    scanConfigToEducationalViewDataMapper: SupScanConfigToEducationalViewDataMapper
) : IDocumentSelectionDependenciesProvider {

    /**
     * The cast fixes the mapper's type parameter to IScanConfigurationViewData; that type argument
     * is not checked at runtime.
     */
    override val scanConfigToEducationalViewDataMapper =
        scanConfigToEducationalViewDataMapper as ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData>

    /**
     * No cast here, so the inferred DocumentSelectionMapper type must already fit the interface's
     * declared property type.
     */
    override val docResourceConfigToSelectionViewDataMapper = resourceConfigEntityToViewDataMapper
}
