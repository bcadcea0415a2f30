package com.renbelia.mobile.android.documentcapture.sup.data.remote.model

import com.google.gson.annotations.SerializedName
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType

/**
 * The supplementary document resource the server created, and how to capture it.
 */
data class SupplementaryDocumentResponse(
    @SerializedName("id")
    val resourceId: String = "",
    @SerializedName("document_type")
    val documentType: DocumentType = DocumentType.UNKNOWN,
    @SerializedName("issuing_country")
    val countryIso3Code: String = "",
    @SerializedName("scan_settings")
    val scanSettings: Map<String, Any>? = null
)

/** The scan configuration of a supplementary document is the server's response. */
typealias SupDocumentScanConfiguration = SupplementaryDocumentResponse
