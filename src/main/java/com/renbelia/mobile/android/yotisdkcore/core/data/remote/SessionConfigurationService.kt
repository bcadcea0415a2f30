package com.renbelia.mobile.android.yotisdkcore.core.data.remote

import com.renbelia.mobile.android.remote.SingleService
import com.renbelia.mobile.android.remote.model.DeviceMetadata
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotisdkcore.core.data.model.SessionConfiguration
import io.reactivex.Single
import javax.inject.Inject

internal class SessionConfigurationService @Inject constructor(
    private val session: Session,
    private val apiService: SdkCoreApiService,
    private val deviceMetadata: DeviceMetadata
) : SingleService<SessionConfiguration, Unit>() {

    /**
     * params is ignored. The session id, token and Base64 device metadata are read each time a
     * request is built.
     */
    override fun buildRequest(params: Unit?): Single<SessionConfiguration> =
        apiService.getSessionConfiguration(session.id, session.token, deviceMetadata.toBase64())
}
