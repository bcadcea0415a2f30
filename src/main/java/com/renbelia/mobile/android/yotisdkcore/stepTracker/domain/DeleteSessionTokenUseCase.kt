/*
 * Use case that deletes the current session token by returning the repository's Completable; any
 * Unit parameter passed in is ignored.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain

import com.renbelia.mobile.android.yotidocs.common.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

internal class DeleteSessionTokenUseCase @Inject constructor(
        private val tokenRepository: SessionTokenRepository
) : CompletableUseCase<Unit>() {

    override fun buildUseCase(param: Unit?): Completable {
        return tokenRepository.deleteSessionToken()
    }

}
