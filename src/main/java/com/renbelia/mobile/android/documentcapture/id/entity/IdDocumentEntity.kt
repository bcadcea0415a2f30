/*
 * Represents one captured ID document, with its resource info, pages, OCR and NFC flags, and
 * optional chip data keyed by integer.
 */
package com.renbelia.mobile.android.documentcapture.id.entity

import com.renbelia.mobile.android.documentcapture.domain.model.DocumentPageEntity
import com.renbelia.mobile.android.documentcapture.domain.model.DocumentResourceInfoEntity
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity

data class IdDocumentEntity(
    override val resourceInfo: DocumentResourceInfoEntity,
    val pages: List<DocumentPageEntity>,
    val ocrRequired: Boolean,
    val nfcAvailable: Boolean,
    private val _ocrData: DocumentEntity? = null,
    val chipData: Map<Int, ByteArray>? = null
) : IDocumentEntity {

    // When OCR is required but no data was supplied, start from an empty record for this document type
    val ocrData: DocumentEntity? = if (ocrRequired) {
        // ocrData is a body property, so equals, hashCode and copy leave it out and compare only
        // _ocrData.
        _ocrData ?: DocumentEntity(DocumentTypeHolderEntity(resourceInfo.documentType, resourceInfo.countryIso3Code))
    } else null

    /**
     * Reads the raw _ocrData rather than ocrData, so a placeholder record made for missing input
     * never counts as complete; all three fields must be non-null.
     */
    fun hasCompleteOcrData(): Boolean = _ocrData?.documentFields?.holder?.dateOfBirth != null &&
            _ocrData?.documentFields?.documentNumber != null && _ocrData?.documentFields?.expiryDate != null
}
