/*
 * Marks how a page image was obtained, which Gson writes as the constant's name.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

enum class CaptureMethodType {
    @SerializedName("UPLOAD") UPLOAD,
    @SerializedName("CAMERA") CAMERA
}
