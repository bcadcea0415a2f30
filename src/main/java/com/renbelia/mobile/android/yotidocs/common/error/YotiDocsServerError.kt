/*
 * Wraps a server-side cause; the mapper turns this into GenericError.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsServerError(val error: Throwable) : YotiDocsError(error)
