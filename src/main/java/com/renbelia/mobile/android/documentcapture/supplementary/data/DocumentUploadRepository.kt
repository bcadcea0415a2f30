/*
 * Uploads a supplementary document: the entity is mapped to a request, an extraction flag is
 * decided from the cached resource configuration, and the service's stream of Double values is
 * returned with any error converted to an error entity.
 */
package com.renbelia.mobile.android.documentcapture.supplementary.data

import com.renbelia.mobile.android.documentcapture.domain.IDocumentRepository
import com.renbelia.mobile.android.documentcapture.sup.data.remote.SupDocumentUploadService
import com.renbelia.mobile.android.documentcapture.sup.data.remote.model.TextDataExtractionRequest
import com.renbelia.mobile.android.documentcapture.sup.domain.model.SupDocumentEntity
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.extension.onErrorMapToErrorEntity
import com.renbelia.mobile.android.yotisdkcore.core.data.model.StateType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Task
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

internal class DocumentUploadRepository @Inject constructor(
    private val documentUploadService: SupDocumentUploadService,
    private val resourceConfigDataSource: IResourceConfigurationCacheDataStore,
    private val entityToDataMapper: DocumentUploadRequestMapper,
    private val exceptionToEntityMapper: RemoteExceptionToEntityMapper
) : IDocumentRepository<SupDocumentEntity> {

    override fun upload(
        document: SupDocumentEntity
    ): Flowable<Double> = Single.fromCallable {

        // Text extraction is only requested when the resource configuration requires it
        entityToDataMapper.map(document).copy(
            textDataExtractionRequest = document.takeIf { isTextDataExtractionRequired() }
                ?.let { TextDataExtractionRequest() }
        )
    }.flatMapPublisher {
        documentUploadService.execute(it)
    }.onErrorMapToErrorEntity(exceptionToEntityMapper)

    /**
     * True only if some task has both the extraction type and the REQUIRED state; an empty task
     * list gives false.
     */
    private fun isTextDataExtractionRequired() =
        resourceConfigDataSource
            .getResourceConfiguration()
            .tasks
            .any { task ->
                task.type == Task.TaskType.SUPPLEMENTARY_DOCUMENT_TEXT_DATA_EXTRACTION &&
                    task.state == StateType.REQUIRED
            }
}
