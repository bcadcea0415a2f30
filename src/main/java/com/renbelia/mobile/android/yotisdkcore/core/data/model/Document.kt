/*
 * Holds a document type that Gson parses from the "type" field.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

internal data class Document(

    @SerializedName("type")
    private val _type: DocumentType? = DocumentType.UNKNOWN
) {

    /**
     * A null or unrecognised type value reads as UNKNOWN.
     */
    val type: DocumentType
        get() = _type ?: DocumentType.UNKNOWN
}
