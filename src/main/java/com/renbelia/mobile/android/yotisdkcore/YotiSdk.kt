package com.renbelia.mobile.android.yotisdkcore

const val YOTI_DOCS_REQUEST_CODE = 9001

/**
 * The SDK request code is the same value as the docs code, 9001, so results from both match one
 * code.
 */
const val YOTI_SDK_REQUEST_CODE = YOTI_DOCS_REQUEST_CODE
