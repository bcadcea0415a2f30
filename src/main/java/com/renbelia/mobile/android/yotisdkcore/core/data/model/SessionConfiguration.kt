package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The session configuration the server returns: what to capture, and whether the SDK screens
 * hide the "powered by" logo.
 */
internal data class SessionConfiguration(
    @SerializedName("capture")
    val capture: Capture,

    @SerializedName("hide_logo")
    private val _hideLogo: Boolean? = null
) {
    /**
     * If "hide_logo" is missing or null, this reads false and the logo is shown.
     */
    val hideLogo: Boolean
        get() = _hideLogo ?: false
}
