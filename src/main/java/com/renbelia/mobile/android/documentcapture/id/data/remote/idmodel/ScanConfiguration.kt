/*
 * Gson-mapped scan setup for one document type and issuing country, with its pages; three key and
 * flag fields sit outside the constructor.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel

import com.google.gson.annotations.SerializedName
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType

data class ScanConfiguration(
    @SerializedName("id")
    val resourceId: String = "",
    @SerializedName("document_type")
    val documentType: DocumentType = DocumentType.UNKNOWN,
    @SerializedName("issuing_country")
    val issuingCountryIso3Code: String = "",
    @SerializedName("chip_present")
    val chipPresent: YesNoUnknown = YesNoUnknown.UNKNOWN,
    @SerializedName("pages")
    val pages: List<Page> = emptyList()
) {
    /**
     * It is declared in the body, so it is left out of the data class equals, hashCode, copy and
     * toString, and reading it before assignment throws.
     */
    lateinit var blinkIdKey: String

    /**
     * It is nullable, unlike blinkIdKey, so it may stay unset.
     */
    var ocrKey: String? = null

    /**
     * It starts as true for every new instance.
     */
    var isActive = true
}
