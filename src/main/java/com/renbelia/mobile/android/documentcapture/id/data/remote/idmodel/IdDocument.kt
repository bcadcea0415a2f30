/*
 * Bundles a captured identity document for upload: resource info satisfying IUploadableDocument,
 * its pages, and optional OCR and chip results.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel

import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentPage
import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentResourceInfo
import com.renbelia.mobile.android.documentcapture.data.remote.model.IUploadableDocument
import com.renbelia.mobile.android.documentcapture.id.data.remote.chip.Chip

/**
 * ocrData and chipData may be null, while pages is a non-null list that can still be empty.
 */
data class IdDocument(
        override val resourceInfo: DocumentResourceInfo,
        val pages: List<DocumentPage>,
        val ocrData: OcrResult?,
        val chipData: Chip?
) : IUploadableDocument
