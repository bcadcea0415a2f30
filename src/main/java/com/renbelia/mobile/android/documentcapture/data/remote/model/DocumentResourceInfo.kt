/*
 * Holds a document resource's id, DocumentType and country code, which Gson reads and writes under
 * the camelCase keys shown on each property.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType

data class DocumentResourceInfo(
    @SerializedName("id") val id: String,
    @SerializedName("documentType") val documentType: DocumentType,
    @SerializedName("countryIso3Code") val countryIso3Code: String,
)
