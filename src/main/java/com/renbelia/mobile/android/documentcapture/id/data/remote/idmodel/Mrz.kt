/*
 * Holds a document's machine readable zone as a type plus up to three raw text lines, parsed by
 * Gson; each defaults to null when its key is missing.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel

import com.google.gson.annotations.SerializedName

data class Mrz(
        @SerializedName("type") val type: MrzDocumentType? = null,
        @SerializedName("line1") val line1: String? = null,
        @SerializedName("line2") val line2: String? = null,
        @SerializedName("line3") val line3: String? = null
)
