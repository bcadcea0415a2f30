/*
 * Translates a thrown error into the SessionStatusType reported for the session. The when
 * expression tests types from top to bottom and the first match wins, so order matters wherever
 * one error class could be a subtype of another. Known YotiDocs and dependency errors get their
 * own status, and an incompatible-SDK error is recognised either directly or as a
 * RuntimeException's immediate cause. Anything unrecognised ends as UNEXPECTED_INTERNAL_ERROR.
 */
package com.renbelia.mobile.android.yotidocs.common.sessionStatus.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsExpiredSessionError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsNetworkError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsNoNetworkError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsServerError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsSessionNotFoundError
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsUnauthorizedSessionError
import com.renbelia.mobile.android.yotidocs.common.error.YotiSDKDocumentCaptureDependencyNotFoundError
import com.renbelia.mobile.android.yotidocs.common.error.YotiSDKSupplementaryDocumentCaptureDependencyNotFoundError
import com.renbelia.mobile.android.yotidocs.common.error.YotiSDKZoomLivenessDependencyNotFoundError
import com.renbelia.mobile.android.yotidocs.common.error.YotiSdkIncompatibleError
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType

import javax.inject.Inject

/**
 * Declared open so a subclass can override map.
 */
open class ErrorToSessionStatusTypeMapper @Inject constructor() :
    Mapper<Throwable, SessionStatusType> {
    override fun map(from: Throwable): SessionStatusType {
        return when {
            // Kept ahead of the general YotiDocsNetworkError branch, so that if this type is a
            // subtype of it, the more specific NO_NETWORK still wins.
            from is YotiDocsNoNetworkError -> SessionStatusType.NO_NETWORK
            from is YotiDocsSessionNotFoundError -> SessionStatusType.SESSION_NOT_FOUND
            from is YotiDocsUnauthorizedSessionError -> SessionStatusType.UNAUTHORISED_REQUEST
            from is YotiDocsExpiredSessionError -> SessionStatusType.SESSION_EXPIRED
            from is YotiDocsServerError -> SessionStatusType.SERVICE_DOWN
            from is YotiDocsNetworkError -> SessionStatusType.NETWORK_ERROR
            from is YotiSDKDocumentCaptureDependencyNotFoundError -> SessionStatusType.DOCUMENT_CAPTURE_NOT_FOUND_ERROR
            from is YotiSDKZoomLivenessDependencyNotFoundError -> SessionStatusType.ZOOM_LIVENESS_NOT_FOUND_ERROR
            from is YotiSDKSupplementaryDocumentCaptureDependencyNotFoundError -> {
                SessionStatusType.SUPPLEMENTARY_DOCUMENT_NOT_FOUND_ERROR
            }
            // Checked before RuntimeException, which may carry it as its cause.
            from is YotiSdkIncompatibleError -> SessionStatusType.SDK_OUT_OF_DATE
            // Only the immediate cause is inspected: RuntimeException(YotiSdkIncompatibleError(e))
            // gives SDK_OUT_OF_DATE, while
            // RuntimeException(RuntimeException(YotiSdkIncompatibleError(e))) and
            // RuntimeException(IllegalStateException()) give UNEXPECTED_INTERNAL_ERROR.
            from is RuntimeException -> {
                if (from.cause is YotiSdkIncompatibleError) SessionStatusType.SDK_OUT_OF_DATE
                else SessionStatusType.UNEXPECTED_INTERNAL_ERROR
            }
            else -> SessionStatusType.UNEXPECTED_INTERNAL_ERROR
        }
    }
}
