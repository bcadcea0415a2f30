/*
 * Biometric consent states that Gson reads from their serialized names.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

internal enum class BiometricConsent {
    @SerializedName("REQUIRED")
    REQUIRED,

    @SerializedName("NOT_REQUIRED")
    NOT_REQUIRED,

    @SerializedName("CAPTURED")
    CAPTURED,

    /**
     * Has no serialized name; Capture falls back to it when consent is null.
     */
    UNKNOWN
}
