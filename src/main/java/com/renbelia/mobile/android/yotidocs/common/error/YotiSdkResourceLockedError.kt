/*
 * Carries the causing throwable as a YotiDocsError, kept available through the error property.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiSdkResourceLockedError(val error: Throwable) : YotiDocsError(error)
