package com.renbelia.mobile.android.documentcapture.id.data.remote

import com.renbelia.mobile.android.documentcapture.data.remote.model.ScanConfigurationRequestParams
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.ScanConfiguration
import com.renbelia.mobile.android.remote.SingleService
import com.renbelia.mobile.android.remote.model.DeviceMetadata
import com.renbelia.mobile.android.remote.model.Session
import io.reactivex.Single

/**
 * Creates the ID document resource of the session for the chosen country and document type, and
 * gets back how to scan it.
 */
class RemoteSessionDataSource internal constructor(
    private val session: Session,
    private val api: IdDocumentApi,
    private val deviceMetadata: DeviceMetadata
) : SingleService<ScanConfiguration, ScanConfigurationRequestParams>() {

    /**
     * Missing parameters give a failing Single rather than a thrown exception, so the error
     * reaches the subscriber.
     */
    override fun buildRequest(params: ScanConfigurationRequestParams?): Single<ScanConfiguration> =
        params?.let {
            api.createIdDocumentResources(session.id, session.token, deviceMetadata.toBase64(), it)
        } ?: Single.error(IllegalArgumentException("The requirement, country and document type are needed"))
}

/** The scan configuration service is the remote session data source. */
typealias ConfigurationService = RemoteSessionDataSource
