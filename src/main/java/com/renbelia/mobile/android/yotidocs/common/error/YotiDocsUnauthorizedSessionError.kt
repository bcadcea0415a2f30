/*
 * Wraps an unauthorized cause; mapped to SessionExpired, like an expired session.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsUnauthorizedSessionError(
    val error: Throwable
) : YotiDocsError(error)
