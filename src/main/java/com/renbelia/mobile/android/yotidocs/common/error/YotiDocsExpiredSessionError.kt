/*
 * Wraps an expired-session cause, which the mapper turns into SessionExpired.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsExpiredSessionError(
    val error: Throwable
) : YotiDocsError(error)
