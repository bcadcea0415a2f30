package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Work the server runs on a resource once it is captured; a value Gson does not know reads as
 * null.
 */
data class Task(
    @SerializedName("type")
    val type: TaskType?,

    @SerializedName("state")
    val state: StateType?
) {
    /**
     * A new server task type needs a constant here and a branch in TaskToEntityMapper; until then
     * it reads as UNKNOWN.
     */
    enum class TaskType {
        @SerializedName("ID_DOCUMENT_TEXT_DATA_EXTRACTION")
        ID_DOCUMENT_TEXT_DATA_EXTRACTION,

        @SerializedName("SUPPLEMENTARY_DOCUMENT_TEXT_DATA_EXTRACTION")
        SUPPLEMENTARY_DOCUMENT_TEXT_DATA_EXTRACTION
    }
}
