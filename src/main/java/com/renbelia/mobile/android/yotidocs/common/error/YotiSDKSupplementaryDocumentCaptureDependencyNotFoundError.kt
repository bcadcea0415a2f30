/*
 * Missing supplementary-document-capture dependency; the error field is also the Throwable cause.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiSDKSupplementaryDocumentCaptureDependencyNotFoundError(
    val error: Throwable
) : YotiSDKDependencyNotFoundError(error)
