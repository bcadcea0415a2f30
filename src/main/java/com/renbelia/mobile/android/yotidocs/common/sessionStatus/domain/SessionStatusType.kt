package com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain

/**
 * Outcome of an SDK session as the host reads it back (SessionStatusProvider): a code and a
 * description.
 */
enum class SessionStatusType(val code: Int, val description: String) {
    /**
     * Codes are grouped by thousand: 0 is success, 1000s are user actions, 2000s are missing input
     * or device abilities, 3000s are network and server failures, and 5000s are internal failures.
     * The host reads these codes, so an existing code must never change.
     */
    SESSION_FINISHED_WITH_SUCCESS(0, "Session finished with success"),
    USER_CANCELLED_SESSION(1000, "The user cancelled the session"),
    NO_SESSION_TOKEN(2000, "No session token was provided"),
    NO_SESSION_ID(2001, "No session id was provided"),
    NO_CAMERA(2002, "The device has no camera"),
    NO_CAMERA_PERMISSION(2003, "The camera permission was not granted"),
    SDK_OUT_OF_DATE(2004, "The SDK cannot handle this session"),
    NO_NETWORK(3000, "No network connection"),
    NETWORK_ERROR(3001, "Network error"),
    SERVICE_DOWN(3002, "The service is unavailable"),
    SESSION_NOT_FOUND(3003, "The session was not found"),
    SESSION_EXPIRED(3004, "The session has expired"),
    UNAUTHORISED_REQUEST(3005, "The request was not authorised"),
    UNEXPECTED_INTERNAL_ERROR(5000, "Unexpected internal error"),
    UNEXPECTED_DOCUMENT_SCANNING_ERROR(5001, "Unexpected document scanning error"),
    DOCUMENT_CAPTURE_NOT_FOUND_ERROR(5002, "The document capture feature is missing"),
    SUPPLEMENTARY_DOCUMENT_NOT_FOUND_ERROR(5003, "The supplementary document feature is missing"),
    ZOOM_LIVENESS_NOT_FOUND_ERROR(5004, "The liveness feature is missing"),
    UNEXPECTED_LIVENESS_ERROR(5005, "Unexpected liveness error"),
    NO_LOCAL_TRIES_FOR_LIVENESS(5006, "No liveness attempts are left")
}
