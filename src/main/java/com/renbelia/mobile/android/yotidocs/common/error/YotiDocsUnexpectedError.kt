/*
 * Wraps any unexpected cause; the mapper turns this into GenericError.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsUnexpectedError(
    val error: Throwable
) : YotiDocsError(error)
