/*
 * Lists the client kinds; Gson writes each one as the string in its SerializedName.
 */
package com.renbelia.mobile.android.remote.model

import com.google.gson.annotations.SerializedName

enum class ClientType {
    @SerializedName("Android")
    ANDROID,

    @SerializedName(value = "RN_Android")
    RN_ANDROID
}
