package com.renbelia.mobile.android.yotisdkcore

import android.app.Activity
import android.content.Context
import com.renbelia.mobile.android.remote.ServiceLocation
import com.renbelia.mobile.android.remote.model.ClientType
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.PREFS_SESSION_STATUS
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus

const val YOTI_DOCS_REQUEST_CODE = 9001

/**
 * The SDK request code is the same value as the docs code, 9001, so results from both match one
 * code.
 */
const val YOTI_SDK_REQUEST_CODE = YOTI_DOCS_REQUEST_CODE

/**
 * The host app's entry to the identity SDK: give it the session id and client session token your
 * backend created, then start it for result. The SDK shows the session's steps and runs them; the
 * result comes back to the host activity under [requestCode], and the outcome is kept as the
 * session status (see SessionStatusProvider). [start] returns false, and records why, when it
 * cannot start (no camera, no token, no session id).
 */
class YotiSdk(context: Context) {

    private val sessionLauncher = SessionLauncher(
        SessionStatus(
            SessionStatusRepositoryImpl(
                context.applicationContext.getSharedPreferences(PREFS_SESSION_STATUS, Context.MODE_PRIVATE)
            )
        )
    )

    private var sessionId = ""
    private var sessionToken = ""

    fun setSessionId(sessionId: String?): YotiSdk = apply { this.sessionId = sessionId.orEmpty() }

    fun setClientSessionToken(sessionToken: String?): YotiSdk = apply { this.sessionToken = sessionToken.orEmpty() }

    fun start(activity: Activity, requestCode: Int): Boolean =
        sessionLauncher
            .configure(ServiceLocation.DEFAULT, sessionId, sessionToken, ClientType.ANDROID)
            .start(activity, requestCode)
}
