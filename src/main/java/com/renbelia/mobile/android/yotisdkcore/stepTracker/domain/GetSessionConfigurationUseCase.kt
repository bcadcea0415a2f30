/*
 * Use case that loads the session configuration from the repository and runs each emitted value
 * through SessionConfigurationValidator before it reaches the subscriber.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain

import com.renbelia.mobile.android.yotidocs.common.SingleUseCase
import com.renbelia.mobile.android.yotisdkcore.core.domain.SessionConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import io.reactivex.Single
import javax.inject.Inject

internal class GetSessionConfigurationUseCase @Inject constructor(
        private val sessionConfigurationRepository: SessionConfigurationRepository
) : SingleUseCase<SessionConfigurationEntity, Void?>() {

    override fun buildUseCase(param: Void?): Single<SessionConfigurationEntity> {
        return sessionConfigurationRepository
                .getSessionConfiguration()
                .map(SessionConfigurationValidator)
    }

}
