package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * A country a document may come from (ISO 3166 alpha-3) and the document types accepted from it.
 */
internal data class SupportedCountry(
    @SerializedName("code")
    val code: String,

    @SerializedName("supported_documents")
    private val _supportedDocuments: List<Document>? = null
) {
    /**
     * A country without "supported_documents" offers an empty list, never null.
     */
    val supportedDocuments: List<Document>
        get() = _supportedDocuments.orEmpty()
}
