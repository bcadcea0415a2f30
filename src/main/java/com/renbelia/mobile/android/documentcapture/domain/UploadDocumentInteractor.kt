/*
 * Uploads a document through the document repository and relays its Double stream, but turns a
 * resource-locked error into a single 1.0 value followed by completion.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.yotidocs.common.FlowableUseCase
import com.renbelia.mobile.android.yotidocs.common.error.YotiSdkResourceLockedError

import io.reactivex.Flowable
import io.reactivex.functions.Function

import javax.inject.Inject

import org.reactivestreams.Publisher

class UploadDocumentInteractor @Inject
internal constructor(
    private val documentRepository: IDocumentRepository<IDocumentEntity>
) : FlowableUseCase<Double, IDocumentEntity>() {

    // A null document throws synchronously from buildUseCase instead of returning an error
    // Flowable.
    override fun buildUseCase(params: IDocumentEntity?): Flowable<Double> =
        params?.let {
            documentRepository.upload(it)
                .onErrorResumeNext(ResourceLockedFallback.instance)
        } ?: throw IllegalArgumentException("A Document is needed to make the upload!")

    private class ResourceLockedFallback : Function<Throwable, Publisher<out Double>> {

        // Values already emitted are kept. A locked error then becomes 1.0 plus completion, and
        // any other error is re-emitted unchanged.
        override fun apply(error: Throwable): Publisher<out Double> =
            when (error) {
                // A locked resource is treated as a completed upload.
                is YotiSdkResourceLockedError -> Flowable.just(1.0)
                else -> Flowable.error(error)
            }

        companion object {
            /**
             * Stateless, so one shared instance serves every upload.
             */
            val instance = ResourceLockedFallback()
        }

    }

}
