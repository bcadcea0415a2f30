package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * One resource of the session configuration, as the server sends it. Each is cached (as JSON,
 * under its requirement id) for the feature that captures it.
 *
 * [selectableDocument] says the user chooses the document type (from [supportedCountries]);
 * otherwise [document] names it. [state] is COMPLETED once the resource was captured.
 */
class ResourceConfiguration internal constructor(
    @SerializedName("requirement_id")
    val requirementId: String,

    @SerializedName("type")
    internal val type: ResourceType?,

    @SerializedName("objective")
    internal val objective: CaptureObjective? = null,

    @SerializedName("document")
    internal val document: Document? = null,

    @SerializedName("selectable_document")
    val selectableDocument: Boolean = false,

    @SerializedName("preselected_country")
    val preselectedCountry: String? = null,

    @SerializedName("supported_countries")
    private val _supportedCountries: List<SupportedCountry>? = null,

    @SerializedName("state")
    val state: StateType? = null,

    @SerializedName("tasks")
    private val _tasks: List<Task>? = null
) {
    /**
     * The JSON may omit the list, so the backing field is nullable. Callers always get a list,
     * empty when the server sent none.
     */
    internal val supportedCountries: List<SupportedCountry>
        get() = _supportedCountries.orEmpty()

    /**
     * A resource without "tasks" yields an empty list, never null.
     */
    val tasks: List<Task>
        get() = _tasks.orEmpty()
}
