/*
 * Builds the remote request that deletes a session token, taking the session id, the session token
 * and a Base64 form of the device metadata from injected objects.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.data.remote

import com.renbelia.mobile.android.remote.CompletableService
import com.renbelia.mobile.android.remote.model.DeviceMetadata
import com.renbelia.mobile.android.remote.model.Session
import io.reactivex.Completable
import javax.inject.Inject

internal class DeleteSessionTokenService @Inject constructor(
        private val session: Session,
        private val apiService: SessionTokenApi,
        private val deviceMetadata: DeviceMetadata
) : CompletableService<Unit>() {

    /**
     * The Unit parameter is ignored, because every request value comes from the injected session
     * and device metadata.
     */
    override fun buildRequest(param: Unit?): Completable =
            apiService.deleteSessionToken(session.id, session.token, deviceMetadata.toBase64())

}
