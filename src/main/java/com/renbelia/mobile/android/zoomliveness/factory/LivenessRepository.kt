/*
 * Implements Uploader by running SessionCompletionService as a Completable. Any failure is turned
 * into an error entity through RemoteExceptionToEntityMapper. upload takes no arguments and passes
 * none to execute, so the service call depends only on its own injected state.
 */
package com.renbelia.mobile.android.zoomliveness.factory

import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.extension.onErrorMapToErrorEntity
import com.renbelia.mobile.android.zoomliveness.entity.Uploader
import com.renbelia.mobile.android.zoomliveness.factory.network.SessionCompletionService
import io.reactivex.Completable
import javax.inject.Inject

class LivenessRepository @Inject constructor(
    private val giveBiometricConsentService: SessionCompletionService,
    private val remoteExceptionToEntityMapper: RemoteExceptionToEntityMapper
) : Uploader {

    override fun upload(): Completable =
        giveBiometricConsentService.execute().onErrorMapToErrorEntity(remoteExceptionToEntityMapper)
}
