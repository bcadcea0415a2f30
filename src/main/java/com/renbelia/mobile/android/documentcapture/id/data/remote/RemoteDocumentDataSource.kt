package com.renbelia.mobile.android.documentcapture.id.data.remote

import com.google.gson.Gson
import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentPage
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.IdDocument
import com.renbelia.mobile.android.remote.MultiPartBodyFactory
import com.renbelia.mobile.android.remote.UploadService as RemoteUploadService
import com.renbelia.mobile.android.remote.model.DeviceMetadata
import com.renbelia.mobile.android.remote.model.Session
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Uploads a captured ID document to its resource, one part after the other: the text read off
 * the document and the chip data when there are any, then each page's frames and picture (with
 * its page information). Progress is the share of parts sent.
 */
class RemoteDocumentDataSource internal constructor(
    private val session: Session,
    private val multiPartBodyFactory: MultiPartBodyFactory,
    private val api: IdDocumentApi,
    private val deviceMetadata: DeviceMetadata
) : RemoteUploadService<IdDocument>() {

    private val gson = Gson()

    /**
     * The upload runs blocking on the subscribing thread; with LATEST a slow consumer sees only
     * the newest progress value.
     */
    override fun buildRequest(uploadRequestParams: IdDocument?): Flowable<Double> =
        Flowable.create<Double>({ emitter ->
            try {
                requireNotNull(uploadRequestParams) { "An ID document is needed to make the upload" }
                upload(uploadRequestParams) { emitter.onNext(it) }
                emitter.onComplete()
            } catch (exception: Throwable) {
                // tryOnError drops the error if the subscriber has already cancelled, instead of
                // passing it to the RxJava global error handler.
                emitter.tryOnError(exception)
            }
        }, BackpressureStrategy.LATEST)

    private fun upload(document: IdDocument, onProgress: (Double) -> Unit) {
        val resourceId = document.resourceInfo.id
        // With 2 pages of 3 frames each plus text and chip data this gives 2 × (1 + 3) + 1 + 1 =
        // 10. With no parts at all nothing is sent and progress is never reported, so there is no
        // division by zero.
        val parts = document.pages.sumOf { 1 + it.frames.size } +
            (if (document.ocrData != null) 1 else 0) + (if (document.chipData != null) 1 else 0)
        var sent = 0
        // With 4 parts sent and half of the fifth written, this reports 4.5 / 10 = 0.45.
        fun progress(partProgress: Double) = onProgress((sent + partProgress) / parts)

        document.ocrData?.let {
            send(api.submitTextExtraction(session.id, resourceId, session.token, deviceMetadata.toBase64(), it))
            // Counted before reporting, so the value reported is the share of parts fully sent.
            sent++
            progress(0.0)
        }
        document.chipData?.let { chip ->
            val file = File.createTempFile("chip_data", ".bin").apply { writeBytes(chip.encode()) }
            try {
                send(api.uploadChipData(
                    session.id, resourceId, session.token, deviceMetadata.toBase64(),
                    multiPartBodyFactory.create(file) { written, total -> progress(share(written, total)) }
                ))
            } finally {
                file.delete()
            }
            sent++
            progress(0.0)
        }
        // Page and frame indexes are zero-based and follow list order.
        document.pages.forEachIndexed { pageIndex, page ->
            page.frames.forEachIndexed { frameIndex, frame ->
                send(api.uploadFrame(
                    session.id, resourceId, pageIndex, frameIndex, session.token, deviceMetadata.toBase64(),
                    multiPartBodyFactory.create(frame) { written, total -> progress(share(written, total)) }
                ))
                sent++
                progress(0.0)
            }
            // The page picture comes after its frames: the server takes the document as complete with its
            // last page
            send(api.uploadPage(
                session.id, resourceId, pageIndex, session.token, deviceMetadata.toBase64(),
                multiPartBodyFactory.create(page.image) { written, total -> progress(share(written, total)) },
                pageMeta(page)
            ))
            sent++
            progress(0.0)
        }
    }

    private fun pageMeta(page: DocumentPage): MultipartBody.Part =
        MultipartBody.Part.createFormData(
            "metadata", null,
            RequestBody.create(MediaType.parse("application/json"), gson.toJson(page.imageInfo))
        )

    /**
     * An empty or unknown total counts as no progress instead of dividing by zero or by a negative
     * number.
     */
    private fun share(written: Long, total: Long) = if (total > 0) written.toDouble() / total else 0.0

    private fun send(request: Completable) {
        // blockingGet returns the failure instead of throwing it. Rethrowing stops at the first
        // failed part, so later parts are not sent, and the error reaches the emitter.
        request.blockingGet()?.let { throw it }
    }
}

/** The ID document upload service is the remote document data source. */
typealias UploadService = RemoteDocumentDataSource
