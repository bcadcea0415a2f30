/*
 * Checks a liveness capture and streams the Double values produced by uploading it. A null
 * capture, or one without exactly three frames, fails at once with IllegalArgumentException.
 * Otherwise the entity is converted lazily through CaptureValidator and handed to the upload
 * service, and any error along that chain goes through onErrorMapToErrorEntity with the
 * JsonParser.
 */
package com.renbelia.mobile.android.zoomliveness.entity

import com.renbelia.mobile.android.yotidocs.common.FlowableUseCase
import com.renbelia.mobile.android.yotidocs.common.extension.onErrorMapToErrorEntity
import com.renbelia.mobile.android.zoomliveness.entity.model.ZoomLivenessCaptureEntity
import com.renbelia.mobile.android.zoomliveness.factory.CaptureValidator
import com.renbelia.mobile.android.zoomliveness.factory.JsonParser
import com.renbelia.mobile.android.zoomliveness.factory.network.ZoomLivenessUploadService
import com.renbelia.mobile.android.zoomliveness.factory.network.response.ZoomLivenessCapture
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class UploadLivenessCaptureUseCase @Inject constructor(
    private val uploadService: ZoomLivenessUploadService,
    private val zoomLivenessCaptureEntityToDataMapper: CaptureValidator,
    private val zoomLivenessExceptionToEntityMapper: JsonParser
) : FlowableUseCase<Double, ZoomLivenessCaptureEntity>() {

    override fun buildUseCase(
        arguments: ZoomLivenessCaptureEntity?
    ): Flowable<Double> =
        arguments?.let {
            if (it.hasThreeFrames()) {
                // Conversion runs inside fromCallable, so a mapping exception becomes an error
                // signal on subscription and also goes through the error mapping.
                it.toUploadableCapture().flatMapPublisher(uploadService::execute)
                    .onErrorMapToErrorEntity(zoomLivenessExceptionToEntityMapper)
            } else {
                // These argument errors are returned directly and bypass the error mapping.
                Flowable.error<Double>(IllegalArgumentException("ZoomLivenessCapture must have 3 frames"))
            }
        } ?: Flowable.error(IllegalArgumentException("A ZoomLivenessCapture is needed to make the upload!"))

    private fun ZoomLivenessCaptureEntity.toUploadableCapture(): Single<ZoomLivenessCapture> =
        Single.fromCallable { zoomLivenessCaptureEntityToDataMapper.map(this) }
}
