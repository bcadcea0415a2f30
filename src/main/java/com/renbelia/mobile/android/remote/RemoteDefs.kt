/*
 * Shared constants for the remote layer: path parameter keys, the session-scoped root path, header
 * names, connect and read timeouts, a date format and a product id.
 */
package com.renbelia.mobile.android.remote

const val PATH_RESOURCE_ID_KEY = "resource_id"
const val PATH_SESSION_ID_KEY = "session_id"
/**
 * Resolves to "/idverify/v1/sessions/{session_id}", a path template with the session id as a
 * placeholder.
 */
const val URL_ROOT_PATH = "/idverify/v1/sessions/{" + PATH_SESSION_ID_KEY + "}"
const val HEADER_DEVICE_METADATA_KEY = "X-Yoti-Device-Meta"
const val HEADER_SESSION_TOKEN_KEY = "X-Yoti-Auth-Token"
const val PATH_FRAME_INDEX_KEY = "frameIndex"
const val PATH_PAGE_INDEX_KEY = "pageIndex"
const val CONNECT_TIMEOUT: Long = 30L
const val READ_TIMEOUT: Long = 30L
const val DATE_FORMAT = "yyyy-MM-dd"
const val YOTI_DOCS_PRODUCT_ID = 3
