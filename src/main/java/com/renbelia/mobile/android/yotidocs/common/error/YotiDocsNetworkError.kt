/*
 * Wraps a network cause; the mapper has no case for it, so GenericError.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsNetworkError(
    val error: Throwable
) : YotiDocsError(error)
