package com.renbelia.mobile.android.documentcapture.id.di

import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider
import com.renbelia.mobile.android.documentcapture.domain.IDocumentRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentRepository
import com.renbelia.mobile.android.documentcapture.id.view.upload.DocumentUploadMapper
import javax.inject.Inject

/**
 * Binds the ID document's upload repository and mapper to the generic upload interfaces.
 */
@Suppress("UNCHECKED_CAST")
class DocumentUploadDependencies @Inject constructor(
    documentRepository: DocumentRepository,
    documentUploadMapper: DocumentUploadMapper
) : IDocumentUploadDependenciesProvider {

    /**
     * Used as injected, because its type already fits the interface.
     */
    override val viewDataToDocumentEntityMapper = documentUploadMapper

    /**
     * Unchecked cast. A repository for another entity type would only fail once an entity is
     * handed to it.
     */
    override val documentRepository =
        documentRepository as IDocumentRepository<IDocumentEntity>
}
