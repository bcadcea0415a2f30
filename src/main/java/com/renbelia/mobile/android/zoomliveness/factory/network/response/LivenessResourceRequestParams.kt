/*
 * Request body that Gson serializes as a single source field, which defaults to NATIVE.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network.response

import com.google.gson.annotations.SerializedName

data class LivenessResourceRequestParams(
    @SerializedName("source")
    private val source: String = "NATIVE"
)
