/*
 * Wraps a no-connectivity cause, which the mapper turns into NetworkNotAvailable.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsNoNetworkError(
    val error: Throwable
) : YotiDocsError(error)
