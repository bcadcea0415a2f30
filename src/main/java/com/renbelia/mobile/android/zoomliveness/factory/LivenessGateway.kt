/*
 * Fetches a liveness resource from the server as a Single. It calls LivenessResourceService with
 * default request params, converts the LivenessResource response with ResponseMapper, and turns
 * failures into error entities through RemoteExceptionToEntityMapper.
 */
package com.renbelia.mobile.android.zoomliveness.factory

import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.extension.onErrorMapToErrorEntity
import com.renbelia.mobile.android.zoomliveness.entity.ResultSource
import com.renbelia.mobile.android.zoomliveness.entity.model.LivenessResourceEntity
import com.renbelia.mobile.android.zoomliveness.factory.network.LivenessResourceService
import com.renbelia.mobile.android.zoomliveness.factory.network.response.LivenessResourceRequestParams
import io.reactivex.Single
import javax.inject.Inject

class LivenessGateway @Inject constructor(
    private val livenessResourceCreationService: LivenessResourceService,
    private val livenessResourceMapper: ResponseMapper,
    private val exceptionToEntityMapper: RemoteExceptionToEntityMapper
) : ResultSource {

    /**
     * The error mapping comes after map, so it also receives failures raised while mapping the
     * response, not only errors from the service call.
     */
    override fun getResult(): Single<LivenessResourceEntity> =
            livenessResourceCreationService.execute(LivenessResourceRequestParams())
                .map(livenessResourceMapper::map)
                .onErrorMapToErrorEntity(exceptionToEntityMapper)
}
