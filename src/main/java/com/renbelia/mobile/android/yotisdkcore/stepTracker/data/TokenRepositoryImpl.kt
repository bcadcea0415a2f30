/*
 * Backs the session token repository with a remote delete call: the repository hands the request
 * to the injected service and returns its Completable.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.data

import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.extension.onErrorMapToErrorEntity
import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.remote.DeleteSessionTokenService
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.SessionTokenRepository
import io.reactivex.Completable
import javax.inject.Inject

internal class TokenRepositoryImpl @Inject constructor(
        private val deleteSessionTokenService: DeleteSessionTokenService,
        private val remoteExceptionMapper: RemoteExceptionToEntityMapper
) : SessionTokenRepository {

    /**
     * Returns the service's execute Completable with onErrorMapToErrorEntity applied through the
     * injected remote exception mapper, so error mapping happens in this layer and not in the
     * caller.
     */
    override fun deleteSessionToken(): Completable =
            deleteSessionTokenService.execute().onErrorMapToErrorEntity(remoteExceptionMapper)

}
