/*
 * Capture objective kinds that Gson reads from their serialized names.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

internal enum class CaptureObjectiveType {
    @SerializedName("PROOF_OF_ADDRESS")
    PROOF_OF_ADDRESS,

    @SerializedName("PROOF_OF_IDENTITY")
    PROOF_OF_IDENTITY,

    /**
     * The default for CaptureObjective.type, with no serialized name.
     */
    UNKNOWN
}
