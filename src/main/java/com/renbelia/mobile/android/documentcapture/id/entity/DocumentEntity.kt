package com.renbelia.mobile.android.documentcapture.id.entity

/**
 * The text read off a document (if any), and how the reading went.
 */
data class DocumentEntity(
    val documentTypeHolder: DocumentTypeHolderEntity,
    val attemptStatus: AttemptStatus = AttemptStatus.NOT_ATTEMPTED,
    val documentFields: DocumentFieldsEntity? = null
)
