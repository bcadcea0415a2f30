package com.renbelia.mobile.android.yotisdkcore.core.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import io.reactivex.Single

interface SessionConfigurationRepository {
    /**
     * Emits the configuration once or fails; it never completes empty.
     */
    fun getSessionConfiguration(): Single<SessionConfigurationEntity>
}
