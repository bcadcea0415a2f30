/*
 * Describes a region outline by four corner Coordinates, mapped by Gson to snake_case keys such as
 * bottom_left.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

data class Frame(
    @SerializedName("bottom_left") val bottomLeft: Coordinate? = null,
    @SerializedName("bottom_right") val bottomRight: Coordinate? = null,
    @SerializedName("top_left") val topLeft: Coordinate? = null,
    @SerializedName("top_right") val topRight: Coordinate? = null
)
