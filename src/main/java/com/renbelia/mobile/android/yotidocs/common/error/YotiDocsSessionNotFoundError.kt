/*
 * Wraps a missing-session cause; mapped to GenericError, not SessionExpired.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiDocsSessionNotFoundError(val error: Throwable) : YotiDocsError(error)
