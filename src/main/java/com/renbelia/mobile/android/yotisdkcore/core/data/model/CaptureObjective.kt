/*
 * Wraps the objective type, which stays nullable, so callers must handle null.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

internal data class CaptureObjective(
    @SerializedName("type")
    val type: CaptureObjectiveType? = CaptureObjectiveType.UNKNOWN
)
