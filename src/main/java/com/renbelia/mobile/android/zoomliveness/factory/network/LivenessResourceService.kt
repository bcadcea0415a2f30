/*
 * Requests a new liveness resource for the current session as a Single. It sends the session id,
 * token and Base64 device metadata along with the request body, and the response carries the
 * resource id and license.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network

import com.renbelia.mobile.android.remote.SingleService
import com.renbelia.mobile.android.remote.model.DeviceMetadata
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.zoomliveness.factory.network.response.LivenessResource
import com.renbelia.mobile.android.zoomliveness.factory.network.response.LivenessResourceRequestParams
import io.reactivex.Single
import javax.inject.Inject

class LivenessResourceService @Inject constructor(
    private val session: Session,
    private val apiService: LivenessApi,
    private val deviceMetadata: DeviceMetadata
) : SingleService<LivenessResource, LivenessResourceRequestParams>() {

    /**
     * A null params object yields an IllegalArgumentException error Single, so the API is never
     * called without a body. Any non-null instance is passed through unchanged.
     */
    override fun buildRequest(livenessResourceParams: LivenessResourceRequestParams?) = livenessResourceParams?.let {
        apiService.createLivenessResource(session.id, session.token, deviceMetadata.toBase64(), livenessResourceParams)
    } ?: Single.error(IllegalArgumentException("Session Id and SessionToken are mandatory to do the execute"))
}
