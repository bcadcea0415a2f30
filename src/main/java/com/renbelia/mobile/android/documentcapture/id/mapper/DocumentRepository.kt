/*
 * Uploads an ID document by mapping the entity to its data form and passing it to UploadService.
 * Remote errors on the returned Flowable are converted to error entities.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper

import com.renbelia.mobile.android.documentcapture.domain.IDocumentRepository
import com.renbelia.mobile.android.documentcapture.id.data.remote.UploadService
import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentEntity
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.extension.onErrorMapToErrorEntity

import io.reactivex.Flowable

import javax.inject.Inject

class DocumentRepository @Inject constructor(
    private val uploadService: UploadService,

    private val documentEntityToDataMapper: DocumentEntityToDataMapper,
    private val exceptionToEntityMapper: RemoteExceptionToEntityMapper
) : IDocumentRepository<IdDocumentEntity> {

    /**
     * The mapper runs as soon as upload is called, before anyone subscribes. An exception inside
     * it is thrown directly to the caller and does not pass through onErrorMapToErrorEntity.
     */
    override fun upload(document: IdDocumentEntity): Flowable<Double> {
        return uploadService
            .execute(documentEntityToDataMapper.map(document))
            .onErrorMapToErrorEntity(exceptionToEntityMapper)
    }
}
