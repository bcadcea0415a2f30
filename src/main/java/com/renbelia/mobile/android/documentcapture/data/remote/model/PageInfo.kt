/*
 * Page metadata for Gson: a required capture method and nullable regions, where null is not the
 * same as an empty list.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

data class PageInfo(
    @SerializedName("capture_method") val captureMethod: CaptureMethodType,
    @SerializedName("regions") val regions: List<PageRegion>? = null
)
