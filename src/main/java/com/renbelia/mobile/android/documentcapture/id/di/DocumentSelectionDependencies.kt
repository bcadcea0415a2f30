package com.renbelia.mobile.android.documentcapture.id.di

import com.renbelia.mobile.android.documentcapture.di.IDocumentSelectionDependenciesProvider
import com.renbelia.mobile.android.documentcapture.id.view.documenttype.DocumentSelectionMapper
import com.renbelia.mobile.android.documentcapture.id.view.documenttype.IdEducationalViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.selection.ScanConfigToEducationalViewDataMapper
import javax.inject.Inject

/**
 * Binds the ID document's selection and educational mappers to the selection interface.
 */
@Suppress("UNCHECKED_CAST")
class DocumentSelectionDependencies @Inject constructor(
    educationalViewDataMapper: IdEducationalViewDataMapper,
    documentSelectionMapper: DocumentSelectionMapper
) : IDocumentSelectionDependenciesProvider {

    /**
     * Unchecked cast. It only changes the type argument, and the mapper object is the same one
     * that was injected.
     */
    override val scanConfigToEducationalViewDataMapper =
        educationalViewDataMapper as ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData>

    /**
     * No cast is needed because the mapper's own type already fits the interface.
     */
    override val docResourceConfigToSelectionViewDataMapper = documentSelectionMapper
}
