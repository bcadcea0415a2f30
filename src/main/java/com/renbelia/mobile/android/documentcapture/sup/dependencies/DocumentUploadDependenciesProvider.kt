/*
 * Exposes the supplementary upload repository and the scan view-data mapper under the generic
 * upload provider interface, casting each one to its IDocumentEntity-typed form.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies

import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider
import com.renbelia.mobile.android.documentcapture.domain.IDocumentRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.documentcapture.supplementary.data.DocumentUploadRepository
import com.renbelia.mobile.android.documentcapture.sup.view.upload.ScanViewDataToEntityMapper
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData
import com.renbelia.mobile.android.yotidocs.common.Mapper

import javax.inject.Inject

internal class DocumentUploadDependenciesProvider @Inject constructor(
    docRepository: DocumentUploadRepository,
    scanViewDataToEntityMapper: ScanViewDataToEntityMapper
) : IDocumentUploadDependenciesProvider {

    /**
     * At runtime the cast checks only the raw Mapper type, because generic arguments are erased;
     * the element types rest on the mapper's declaration.
     */
    override val viewDataToDocumentEntityMapper =
        scanViewDataToEntityMapper as Mapper<IDocumentViewData, IDocumentEntity>

    /**
     * Same erased cast: callers receive the repository as one that stores IDocumentEntity values.
     */
    override val documentRepository =
        docRepository as IDocumentRepository<IDocumentEntity>
}
