/*
 * Exposes the current session status as a code and a description; each getter calls
 * getSessionStatus() again on every read, so two reads can disagree if the status changes between
 * them.
 */
package com.renbelia.mobile.android.yotidocs.common.sessionStatus

import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus

import javax.inject.Inject

class SessionStatusProvider @Inject constructor(private val sessionStatus: SessionStatus) {
    val sessionStatusCode: Int
        get() = sessionStatus.getSessionStatus().code
    val sessionStatusDescription: String
        get() = sessionStatus.getSessionStatus().description
}
