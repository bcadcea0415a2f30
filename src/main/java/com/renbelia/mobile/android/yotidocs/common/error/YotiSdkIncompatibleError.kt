/*
 * Carries the causing throwable; the status mapper reports it as SDK_OUT_OF_DATE, whether thrown
 * directly or as a RuntimeException's cause.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiSdkIncompatibleError(val error: Throwable) : YotiDocsError(error)
