/*
 * Sealed set of failures, each pairing a title string resource id with a description string
 * resource id for showing an error.
 */
package com.renbelia.mobile.android.yotidocs.common.error

import com.renbelia.mobile.android.yotidocs.common.R

sealed class Failure(val messageTitleId: Int, val messageTextId: Int) {
    object NetworkNotAvailable : Failure(
        R.string.ios_android_yds_no_internet_connection_title,
        R.string.ios_android_yds_no_internet_connection_description
    )

    object GenericError : Failure(
        R.string.ios_android_yds_technical_problem_title,
        R.string.ios_android_yds_technical_problem_description
    )

    object SessionExpired : Failure(
        R.string.yds_session_expired_header, R.string.ios_android_yds_session_expired_description
    )

    /**
     * Uses the same two strings as GenericError, so only the type tells them apart.
     */
    object InconsistencyError : Failure(
        R.string.ios_android_yds_technical_problem_title,
        R.string.ios_android_yds_technical_problem_description
    )

    /**
     * Abstract and nested, so other code can add failures with their own string ids and still be
     * matched as a Failure.
     */
    abstract class FeatureFailure(
        messageTitleId: Int,
        messageTextId: Int
    ) : Failure(
        messageTitleId, messageTextId
    )
}
