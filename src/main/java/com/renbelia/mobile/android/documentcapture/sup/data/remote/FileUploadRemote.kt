package com.renbelia.mobile.android.documentcapture.sup.data.remote

import com.renbelia.mobile.android.documentcapture.data.remote.model.ScanConfigurationRequestParams
import com.renbelia.mobile.android.documentcapture.sup.data.remote.model.SupplementaryDocumentResponse
import com.renbelia.mobile.android.documentcapture.supplementary.data.remote.SupplementaryDocumentsApi
import com.renbelia.mobile.android.remote.SingleService
import com.renbelia.mobile.android.remote.model.DeviceMetadata
import com.renbelia.mobile.android.remote.model.Session
import io.reactivex.Single

/**
 * Creates the supplementary document resource of the session for the chosen country and document
 * type, and gets back how to capture it.
 */
class FileUploadRemote internal constructor(
    private val session: Session,
    private val api: SupplementaryDocumentsApi,
    private val deviceMetadata: DeviceMetadata
) : SingleService<SupplementaryDocumentResponse, ScanConfigurationRequestParams>() {

    /**
     * Missing params become a Single error, so the failure reaches the subscriber instead of being
     * thrown from here.
     */
    override fun buildRequest(params: ScanConfigurationRequestParams?): Single<SupplementaryDocumentResponse> =
        params?.let {
            // Creating the resource needs the session id and token; the device metadata goes with
            // it as base64.
            api.createSupplementaryDocument(session.id, session.token, deviceMetadata.toBase64(), it)
        } ?: Single.error(IllegalArgumentException("The requirement, country and document type are needed"))
}

/** The supplementary scan configuration service is the file upload remote. */
typealias SupScanConfigurationService = FileUploadRemote
