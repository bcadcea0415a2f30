package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Server states; any other string reads as null and maps to UNKNOWN.
 */
enum class StateType {
    @SerializedName("REQUIRED")
    REQUIRED,

    @SerializedName("COMPLETED")
    COMPLETED
}
