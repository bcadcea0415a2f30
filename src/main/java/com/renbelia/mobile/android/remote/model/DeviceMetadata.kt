/*
 * Describes the running device and client, and encodes that description as a Base64 string of its
 * Gson JSON.
 */
package com.renbelia.mobile.android.remote.model

import android.os.Build
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class DeviceMetadata(
    @SerializedName("manufacture_name")
    val manufacture_name: String = Build.MANUFACTURER,
    @SerializedName("model_name")
    val model_name: String = Build.MODEL,
    @SerializedName("os_name")
    val os_name: ClientType = ClientType.ANDROID,
    @SerializedName("os_version")
    val os_version: String = Build.VERSION.SDK_INT.toString(),
    @SerializedName("client_version")
    val client_version: String = "2.5.1",
    @SerializedName("product")
    val product: Int = 3,
    @SerializedName("browser_name")
    val browser_name: String = "",
    @SerializedName("browser_version")
    val browser_version: String = "",
    @SerializedName("locale")
    val locale: String = Locale.getDefault().toLanguageTag()
) {

    /**
     * Gson writes each field under its SerializedName key, including os_name as its enum wire
     * string; NO_WRAP keeps the encoded UTF-8 bytes on one line with no newline characters.
     */
    @Suppress("UnstableApiUsage")
    fun toBase64(): String = Base64.encodeToString(
        Gson().toJson(this).toByteArray(Charsets.UTF_8),
        Base64.NO_WRAP
    )

}
