package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel

import com.google.gson.annotations.SerializedName

/**
 * Result of the client-side OCR extraction.
 * @property result Outcome of the OCR client scanning.
 * @property documentFields Document fields
 */
data class OcrResult(
    @SerializedName("client_extraction_outcome")
    val result: RemoteAttemptStatus = RemoteAttemptStatus.NOT_ATTEMPTED,
    @SerializedName("document_fields")
    val documentFields: DocumentFields? = null
)
