package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Kind of resource a session requires; a kind this SDK does not know reads as null.
 */
internal enum class ResourceType {
    /**
     * Each SerializedName must match the server's string exactly. Renaming a constant does not
     * change its wire name.
     */
    @SerializedName("ID_DOCUMENT")
    ID_DOCUMENT,

    @SerializedName("SUPPLEMENTARY_DOCUMENT")
    SUPPLEMENTARY_DOCUMENT,

    @SerializedName("LIVENESS")
    LIVENESS
}
