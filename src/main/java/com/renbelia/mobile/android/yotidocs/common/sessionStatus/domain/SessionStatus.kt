package com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain

import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepository
import javax.inject.Inject

/**
 * Delegates the repository interface, so sessionStatus reads and writes go to the injected
 * repository.
 */
class SessionStatus @Inject constructor(private val repository: SessionStatusRepository) :
    SessionStatusRepository by repository {

    // The session is treated as cancelled until another status is set
    fun resetSessionStatusType() {
        sessionStatus = SessionStatusType.USER_CANCELLED_SESSION
    }

    fun setSessionAsSuccess() {
        sessionStatus = SessionStatusType.SESSION_FINISHED_WITH_SUCCESS
    }

    // Callers also read and write the status in accessor form
    @JvmName("readSessionStatus")
    fun getSessionStatus(): SessionStatusType = sessionStatus

    @JvmName("writeSessionStatus")
    fun setSessionStatus(type: SessionStatusType) {
        sessionStatus = type
    }
}
