/*
 * Carries a requirement id, issuing country and DocumentType, which Gson writes under snake_case
 * keys that match the property names exactly.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType

data class ScanConfigurationRequestParams(
    @SerializedName("requirement_id") val requirement_id: String,
    @SerializedName("issuing_country") val issuing_country: String,
    @SerializedName("document_type") val document_type: DocumentType
)
