/*
 * Holds a capture's required resource configurations and its optional biometric consent.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

internal data class Capture(

    @SerializedName("required_resources")
    val resourceConfigs: List<ResourceConfiguration>,

    @SerializedName("biometric_consent")
    private val _biometricConsent: BiometricConsent? = null
) {

    /**
     * Missing or unrecognised consent in the JSON comes back as UNKNOWN, so this getter never
     * returns null.
     */
    val biometricConsent: BiometricConsent
        get() = _biometricConsent ?: BiometricConsent.UNKNOWN
}
