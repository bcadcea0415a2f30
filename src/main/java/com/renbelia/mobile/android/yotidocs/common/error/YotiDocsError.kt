/*
 * Sealed base error that passes the wrapped Throwable up as its cause.
 */
package com.renbelia.mobile.android.yotidocs.common.error

sealed class YotiDocsError(error: Throwable) : Throwable(error)
