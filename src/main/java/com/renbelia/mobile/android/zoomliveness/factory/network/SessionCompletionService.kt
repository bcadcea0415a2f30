/*
 * Calls giveBiometricConsent as a Completable using the injected session id, token and Base64
 * device metadata; the Unit request parameter is ignored, so callers may pass null.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network

import com.renbelia.mobile.android.remote.CompletableService
import com.renbelia.mobile.android.remote.model.DeviceMetadata
import com.renbelia.mobile.android.remote.model.Session
import javax.inject.Inject

class SessionCompletionService @Inject constructor(
    private val session: Session,
    private val apiService: LivenessApi,
    private val deviceMetadata: DeviceMetadata
) : CompletableService<Unit>() {

    override fun buildRequest(requestParams: Unit?) =
        apiService.giveBiometricConsent(session.id, session.token, deviceMetadata.toBase64())
}
