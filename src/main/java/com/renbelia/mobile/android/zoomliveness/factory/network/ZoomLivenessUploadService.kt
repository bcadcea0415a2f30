/*
 * Uploads one liveness capture as a Flowable of progress values. Each frame file is sent in list
 * order, then the face map, each as a multipart body whose write callback feeds progress
 * downstream. All calls share the injected session id, token and encoded device metadata and block
 * the subscribing thread, so parts go out one at a time. Any failed part stops the remaining
 * uploads and ends the stream with that error. A rejected face map fails with
 * AttemptsLeftException.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network

import com.renbelia.mobile.android.remote.MultiPartBodyFactory
import com.renbelia.mobile.android.remote.UploadService
import com.renbelia.mobile.android.remote.model.DeviceMetadata
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.zoomliveness.factory.network.response.LivenessVerificationException
import com.renbelia.mobile.android.zoomliveness.factory.network.response.ZoomLivenessCapture
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File
import javax.inject.Inject

class ZoomLivenessUploadService @Inject constructor(
    private val session: Session,
    private val multipartBodyFactory: MultiPartBodyFactory,
    private val apiService: LivenessApi,
    private val deviceMetadata: DeviceMetadata
) : UploadService<ZoomLivenessCapture>() {

    /**
     * LATEST keeps only the newest progress value when the subscriber falls behind. A null capture
     * fails the stream with IllegalArgumentException before any upload starts.
     */
    override fun buildRequest(uploadRequestParams: ZoomLivenessCapture?) =
        Flowable.create<Double>({ emitter ->
            requireNotNull(uploadRequestParams) { "ZoomLivenessCapture is mandatory to make the upload" }
            // Upload errors and AttemptsLeftException both land here. tryOnError skips delivery
            // when the subscriber has already cancelled instead of raising the error elsewhere.
            try {
                uploadCapture(uploadRequestParams, emitter::onNext)
                emitter.onComplete()
            } catch (exception: Throwable) {
                emitter.tryOnError(exception)
            }
        }, BackpressureStrategy.LATEST)

    private fun uploadCapture(zoomLiveness: ZoomLivenessCapture, onProgress: (Double) -> Unit) {
        uploadFrames(zoomLiveness, onProgress)
        // The face map goes last and takes part index partCount - 1. With 3 frames partCount is 4,
        // so frames report indices 0 to 2 and the face map index 3.
        uploadFrameWithProgress(zoomLiveness.resourceId, zoomLiveness.faceMap, zoomLiveness.partCount - 1, onProgress)
    }

    private fun uploadFrames(zoomLiveness: ZoomLivenessCapture, onProgress: (Double) -> Unit) {
        zoomLiveness.frames.forEachIndexed { index, frame ->
            val frameNumber = index + 1 // frame numbers start from 1
            // Progress passes the zero-based index and the total part count to
            // calculateUploadProgress, so each frame reports its place among all parts, the face
            // map included.
            uploadFrame(
                zoomLiveness.resourceId,
                frame,
                frameNumber,
                { totalBytesSent, totalContentLength ->
                    val progress = calculateUploadProgress(
                        totalBytesSent,
                        totalContentLength,
                        index,
                        zoomLiveness.partCount
                    )

                    onProgress(progress)
                }
            )
        }
    }

    private fun uploadFrame(
        resourceId: String,
        frame: File,
        frameNumber: Int,
        onProgress: (Long, Long) -> Unit
    ) {
        val multipartBody =
            multipartBodyFactory.create(frame, onProgress)

        // blockingGet waits for the response. A non-null result is the call's error and is thrown,
        // ending the loop in uploadFrames and skipping the face map.
        apiService
            .uploadFrame(
                session.id,
                resourceId,
                frameNumber,
                session.token,
                deviceMetadata.toBase64(),
                multipartBody
            )
            .blockingGet()
            ?.let { throw it }
    }

    private fun uploadFrameWithProgress(
        resourceId: String, faceMap: File,
        frameNumber: Int, onProgress:
            (Double) -> Unit
    ) {
        // Passing frameNumber with a total of frameNumber + 1 reports the face map as the final
        // part among partCount parts.
        val multipartBody =
            multipartBodyFactory.create(faceMap, { bytesWritten, contentLength ->
                val progress = calculateUploadProgress(bytesWritten, contentLength, frameNumber, frameNumber + 1)

                onProgress(progress)
            })

        apiService
            .uploadFacemap(
                session.id,
                resourceId,
                session.token,
                deviceMetadata.toBase64(),
                multipartBody
            )
            .blockingGet()
            ?.let { facemapResult ->
                if (!facemapResult.accepted) {
                    // A null result or an accepted face map completes normally; only a rejection
                    // throws, carrying the server's remaining retries.
                    throw LivenessVerificationException.AttemptsLeftException(facemapResult.retriesRemaining)
                }
            }
    }
}
