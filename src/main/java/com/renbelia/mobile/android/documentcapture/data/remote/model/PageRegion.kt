/*
 * Tags one page area as a full document or a portrait, with a nullable Frame of corners locating
 * it.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

data class PageRegion(
    @SerializedName("type") val type: PageRegionType,
    @SerializedName("coordinates") val coordinates: Frame?
)
