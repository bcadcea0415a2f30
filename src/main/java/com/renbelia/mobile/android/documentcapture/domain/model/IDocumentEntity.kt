package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * A captured document ready to be uploaded to its resource.
 */
interface IDocumentEntity {
    /**
     * Where this document's parts are sent; one resource per document.
     */
    val resourceInfo: DocumentResourceInfoEntity
}
