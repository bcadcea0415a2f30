package com.renbelia.mobile.android.documentcapture.sup.data.remote

import com.google.gson.Gson
import com.renbelia.mobile.android.documentcapture.sup.data.remote.model.SupDocumentUploadRequest
import com.renbelia.mobile.android.documentcapture.supplementary.data.remote.SupplementaryDocumentsApi
import com.renbelia.mobile.android.remote.MimeTypeProvider
import com.renbelia.mobile.android.remote.MultiPartBodyFactory
import com.renbelia.mobile.android.remote.UploadService
import com.renbelia.mobile.android.remote.model.DeviceMetadata
import com.renbelia.mobile.android.remote.model.Session
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Uploads a supplementary document to its resource: when asked for, the request to read its
 * text; then a PDF as the document's file, a picture as its (only) page, each with how it was
 * captured. Progress is the share sent.
 */
class SupplementaryRemote internal constructor(
    private val session: Session,
    private val api: SupplementaryDocumentsApi,
    private val multiPartBodyFactory: MultiPartBodyFactory,
    private val mimeTypeProvider: MimeTypeProvider,
    private val deviceMetadata: DeviceMetadata
) : UploadService<SupDocumentUploadRequest>() {

    private val gson = Gson()

    /**
     * LATEST keeps only the newest progress value when the consumer is slow.
     */
    override fun buildRequest(uploadRequestParams: SupDocumentUploadRequest?): Flowable<Double> =
        Flowable.create<Double>({ emitter ->
            try {
                requireNotNull(uploadRequestParams) { "A supplementary document is needed to make the upload" }
                upload(uploadRequestParams) { emitter.onNext(it) }
                emitter.onComplete()
            } catch (exception: Throwable) {
                // tryOnError drops the error when the subscriber has already disposed, so nothing
                // is thrown after cancellation.
                emitter.tryOnError(exception)
            }
        }, BackpressureStrategy.LATEST)

    private fun upload(request: SupDocumentUploadRequest, onProgress: (Double) -> Unit) {
        val resourceId = request.resourceInfo.id
        // The text request and the file each count as an equal share of the progress.
        val parts = if (request.textDataExtractionRequest != null) 2 else 1
        // Example with a text request: parts is 2, and half of the file written reports 0.5 + 0.5
        // / 2 = 0.75. Without it, the same point reports 0.5.
        val done = if (request.textDataExtractionRequest != null) 1.0 / parts else 0.0
        val file = multiPartBodyFactory.create(request.content) { written, total ->
            onProgress(done + if (total > 0) written.toDouble() / total / parts else 0.0)
        }
        val metadata = MultipartBody.Part.createFormData(
            "metadata", null,
            RequestBody.create(MediaType.parse("application/json"), gson.toJson(request.pageInfo))
        )
        // The text request has to go before the document.
        request.textDataExtractionRequest?.let {
            send(api.uploadTextExtraction(session.id, resourceId, session.token, deviceMetadata.toBase64(), it))
            onProgress(1.0 / parts)
        }
        // The document itself comes last: the server takes the resource as complete with it
        send(
            if (mimeTypeProvider.getMimeType(request.content) == PDF) {
                api.uploadFile(session.id, resourceId, session.token, deviceMetadata.toBase64(), file, metadata)
            } else {
                // A picture is always sent as page 0, the document's only page.
                api.uploadPage(session.id, resourceId, 0, session.token, deviceMetadata.toBase64(), file, metadata)
            }
        )
        onProgress(1.0)
    }

    private fun send(request: Completable) {
        // blockingGet returns the error instead of throwing it, so it is rethrown here to stop the
        // upload.
        request.blockingGet()?.let { throw it }
    }

    private companion object {
        const val PDF = "application/pdf"
    }
}

/** The supplementary document upload service is the supplementary remote. */
typealias SupDocumentUploadService = SupplementaryRemote
