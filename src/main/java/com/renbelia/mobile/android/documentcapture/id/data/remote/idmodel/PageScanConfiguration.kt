/*
 * Gson-mapped capture settings for a single page: a type, a scanner name, OCR support and how many
 * frames to take.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel

import com.google.gson.annotations.SerializedName

data class PageScanConfiguration(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("scanner")
    var recognizer: String? = null,
    @SerializedName("ocr_supported")
    var ocrSupported: Boolean = false,
    @SerializedName("number_of_frames")
    var numberOfFrames: Int = 0
)
