/*
 * Turns any Throwable from a remote call into a YotiDocsError. An HttpException has its error body
 * parsed with Gson into an ErrorResponse, and that response's code picks the error type. An
 * IOException becomes a no-network error. A RuntimeException is unwrapped to its cause, and the
 * cause is mapped again, so a chain of wrappers is walked down. Anything else becomes an
 * unexpected error.
 */
package com.renbelia.mobile.android.remote.exception

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.renbelia.mobile.android.remote.model.ErrorResponse
import com.renbelia.mobile.android.remote.model.ErrorResponseCode
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsExpiredSessionError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsNetworkError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsNoNetworkError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsServerError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsSessionNotFoundError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsUnauthorizedSessionError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsUnexpectedError
import com.renbelia.mobile.android.yotidocs.common.error.YotiSdkResourceLockedError

import java.io.IOException

import javax.inject.Inject

import retrofit2.HttpException

open class RemoteExceptionToEntityMapper @Inject constructor(
        private val gson: Gson
) : Mapper<Throwable, YotiDocsError> {

    override fun map(from: Throwable): YotiDocsError {
        // HttpException is itself a RuntimeException, so its branch must come first or it would be
        // unwrapped to its cause. A RuntimeException with a null cause ends as
        // YotiDocsUnexpectedError.
        return when (from) {
            is HttpException -> mapServerException(from)
            is IOException -> YotiDocsNoNetworkError(from)
            is RuntimeException -> from.cause?.let { map(it) } ?: YotiDocsUnexpectedError(from)
            else -> YotiDocsUnexpectedError(from)
        }
    }

    private fun mapServerException(httpException: HttpException): YotiDocsError {
        // Null when there is no response or error body, when the body is empty, or when the JSON
        // cannot be parsed. Each of these falls to the else branch below.
        val errorResponse: ErrorResponse? = try {
            httpException.response()?.errorBody()?.charStream()?.let {
                gson.fromJson(it, ErrorResponse::class.java)
            }
        } catch (e: JsonParseException) {
            null
        }

        // A null or unlisted code gives YotiDocsNetworkError.
        return when (errorResponse?.code) {
            ErrorResponseCode.SERVER_ERROR,
            ErrorResponseCode.TEMPORARILY_UNAVAILABLE -> YotiDocsServerError(httpException)
            // Credential, signing and malformed-request failures are all reported as an
            // unauthorized session.
            ErrorResponseCode.BAD_SDK_ID,
            ErrorResponseCode.BAD_TOKEN,
            ErrorResponseCode.MESSAGE_SIGNING,
            ErrorResponseCode.MALFORMED_REQUEST -> YotiDocsUnauthorizedSessionError(
                    httpException
            )
            ErrorResponseCode.SESSION_EXPIRED -> YotiDocsExpiredSessionError(httpException)
            ErrorResponseCode.SESSION_NOT_FOUND -> YotiDocsSessionNotFoundError(httpException)
            // These codes have no dedicated error type and are reported as unexpected, still
            // carrying the HttpException.
            ErrorResponseCode.UNSUPPORTED_TYPE,
            ErrorResponseCode.APP_NOT_FOUND,
            ErrorResponseCode.CHECK_NOT_FOUND,
            ErrorResponseCode.INCOMPLETE,
            ErrorResponseCode.MEDIA_CONTENT_NOT_FOUND,
            ErrorResponseCode.PAGE_INDEX_NOT_FOUND,
            ErrorResponseCode.REPORT_EXISTS,
            ErrorResponseCode.SESSION_COMPLETED,
            ErrorResponseCode.TASK_NOT_FOUND,
            ErrorResponseCode.UNPROCESSABLE_MEDIA -> YotiDocsUnexpectedError(httpException)
            ErrorResponseCode.RESOURCE_LOCKED -> YotiSdkResourceLockedError(httpException)
            else -> YotiDocsNetworkError(httpException)
        }
    }
}
