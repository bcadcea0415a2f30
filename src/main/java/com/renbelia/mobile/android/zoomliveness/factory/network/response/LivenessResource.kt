/*
 * Gson model for the created resource; id and license stay null when absent from the JSON.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network.response

import com.google.gson.annotations.SerializedName

data class LivenessResource(
    @SerializedName("id")
    var id: String?,
    @SerializedName("license")
    var license: String?
)
