package com.renbelia.mobile.android.yotidocs.common

import com.renbelia.mobile.android.yotidocs.common.error.Failure

/**
 * State of a piece of work shown on screen: still running, done with a result, or failed.
 */
sealed class Status<out T> {
    /**
     * Loading and Error carry no data, so they fit a Status of any type.
     */
    object Loading : Status<Nothing>()
    data class Success<out T>(val data: T) : Status<T>()
    data class Error(val error: Failure) : Status<Nothing>()
}
