/*
 * An integer x and y point, read and written by Gson under keys x and y.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

data class Coordinate(
    @SerializedName("x") val x: Int,
    @SerializedName("y") val y: Int
)
