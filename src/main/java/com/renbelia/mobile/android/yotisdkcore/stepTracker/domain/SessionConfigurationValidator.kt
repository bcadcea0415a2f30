/*
 * Stateless singleton Rx Function that maps a session configuration to the result of its own
 * validate call, so it can be passed straight to map.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import io.reactivex.functions.Function

internal object SessionConfigurationValidator : Function<
        SessionConfigurationEntity,
        SessionConfigurationEntity> {

    override fun apply(sessionConfiguration: SessionConfigurationEntity): SessionConfigurationEntity {
        return sessionConfiguration.validate()
    }

}
