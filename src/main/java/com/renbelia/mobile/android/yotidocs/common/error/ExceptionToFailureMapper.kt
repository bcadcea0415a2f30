/*
 * Turns a caught Throwable into a Failure whose string ids the UI can show.
 */
package com.renbelia.mobile.android.yotidocs.common.error

import com.renbelia.mobile.android.yotidocs.common.Mapper

import javax.inject.Inject

open class ExceptionToFailureMapper @Inject constructor() : Mapper<Throwable, Failure> {
    override fun map(from: Throwable): Failure {
        // Unauthorized and expired sessions both become SessionExpired. Every other error,
        // including YotiDocsNetworkError, becomes GenericError.
        return when (from) {
            is YotiDocsNoNetworkError -> Failure.NetworkNotAvailable
            is YotiDocsUnauthorizedSessionError -> Failure.SessionExpired
            is YotiDocsExpiredSessionError -> Failure.SessionExpired
            else -> Failure.GenericError
        }
    }
}
