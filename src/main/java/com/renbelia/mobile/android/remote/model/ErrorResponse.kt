/*
 * Holds an error body's code and message, which Gson reads from the "code" and "message" keys.
 */
package com.renbelia.mobile.android.remote.model

import com.google.gson.annotations.SerializedName

internal class ErrorResponse(
    @SerializedName("code")
    val code: ErrorResponseCode,

    @SerializedName("message")
    val message: String
)
