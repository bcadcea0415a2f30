/*
 * Persists the session status in the injected SharedPreferences under one key, storing the enum
 * constant's name. A read with nothing stored yields USER_CANCELLED_SESSION. Writes use apply, so
 * disk writing happens asynchronously, but later reads through the same SharedPreferences instance
 * see the new value at once.
 */
package com.renbelia.mobile.android.yotidocs.common.sessionStatus.data

import android.content.SharedPreferences

import com.renbelia.mobile.android.yotidocs.common.di.SessionStatus
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType

import javax.inject.Inject

class SessionStatusRepositoryImpl @Inject constructor(
    @param:SessionStatus private val sharedPreferences: SharedPreferences
) : SessionStatusRepository {
    override var sessionStatus: SessionStatusType
        get() {
            val statusName = sharedPreferences.getString(
                PREFS_KEY_SESSION_STATUS,
                SessionStatusType.USER_CANCELLED_SESSION.name
            )!!
            // valueOf throws IllegalArgumentException if the stored name matches no current
            // constant, for example after a constant is renamed.
            return SessionStatusType.valueOf(statusName)
        }
        set(sessionStatus) {
            sharedPreferences.edit()
                .putString(PREFS_KEY_SESSION_STATUS, sessionStatus.name)
                .apply()
        }

    companion object {
        private const val PREFS_KEY_SESSION_STATUS = "SESSION_STATUS"
    }
}
