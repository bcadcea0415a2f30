/*
 * Names the error codes an error body can carry, each mapped by Gson through its SerializedName
 * string.
 */
package com.renbelia.mobile.android.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the incoming string against these SerializedName values; for a string that matches
 * none of them, Gson's enum adapter yields null rather than a constant.
 */
internal enum class ErrorResponseCode {
    /**
     * Every wire string equals its constant name here, but the annotation, not the Kotlin name,
     * fixes the mapping, so renaming a constant keeps the wire value as long as the annotation
     * stays.
     */
    @SerializedName(value = "MALFORMED_REQUEST")
    MALFORMED_REQUEST,

    @SerializedName(value = "PAYLOAD_VALIDATION")
    PAYLOAD_VALIDATION,

    @SerializedName(value = "CAPTURE_METHOD_NOT_ALLOWED")
    CAPTURE_METHOD_NOT_ALLOWED,

    @SerializedName(value = "APP_NOT_FOUND")
    APP_NOT_FOUND,

    @SerializedName(value = "SESSION_NOT_FOUND")
    SESSION_NOT_FOUND,

    @SerializedName(value = "MEDIA_CONTENT_NOT_FOUND")
    MEDIA_CONTENT_NOT_FOUND,

    @SerializedName(value = "RESOURCE_NOT_FOUND")
    RESOURCE_NOT_FOUND,

    @SerializedName(value = "TASK_NOT_FOUND")
    TASK_NOT_FOUND,

    @SerializedName(value = "PAGE_INDEX_NOT_FOUND")
    PAGE_INDEX_NOT_FOUND,

    @SerializedName(value = "CHECK_NOT_FOUND")
    CHECK_NOT_FOUND,
    @SerializedName(value = "BAD_TOKEN")
    BAD_TOKEN,

    @SerializedName(value = "MESSAGE_SIGNING")
    MESSAGE_SIGNING,

    @SerializedName(value = "BAD_SDK_ID")
    BAD_SDK_ID,

    @SerializedName(value = "INCOMPLETE")
    INCOMPLETE,

    @SerializedName(value = "REPORT_EXISTS")
    REPORT_EXISTS,

    @SerializedName(value = "RESOURCE_LOCKED")
    RESOURCE_LOCKED,

    @SerializedName(value = "SESSION_EXPIRED")
    SESSION_EXPIRED,

    @SerializedName(value = "SESSION_COMPLETED")
    SESSION_COMPLETED,

    @SerializedName(value = "UNSUPPORTED_TYPE")
    UNSUPPORTED_TYPE,

    @SerializedName(value = "UNPROCESSABLE_MEDIA")
    UNPROCESSABLE_MEDIA,

    @SerializedName(value = "SERVER_ERROR")
    SERVER_ERROR,

    @SerializedName(value = "TEMPORARILY_UNAVAILABLE")
    TEMPORARILY_UNAVAILABLE
}
