/*
 * Builds the upload request for a supplementary document from its entity: resource id and country
 * code pass through unchanged, the document type goes through DocumentTypeEntityToDataMapper, the
 * content is passed as is, and the capture method becomes the page info.
 */
package com.renbelia.mobile.android.documentcapture.supplementary.data

import com.renbelia.mobile.android.documentcapture.data.DocumentTypeEntityToDataMapper
import com.renbelia.mobile.android.documentcapture.data.remote.model.CaptureMethodType
import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentResourceInfo
import com.renbelia.mobile.android.documentcapture.data.remote.model.PageInfo
import com.renbelia.mobile.android.documentcapture.domain.model.CaptureMethodTypeEntity
import com.renbelia.mobile.android.documentcapture.sup.data.remote.model.SupDocumentUploadRequest
import com.renbelia.mobile.android.documentcapture.sup.domain.model.SupDocumentEntity
import com.renbelia.mobile.android.yotidocs.common.Mapper
import javax.inject.Inject

internal class DocumentUploadRequestMapper @Inject constructor(
    private val documentTypeMapper: DocumentTypeEntityToDataMapper
) : Mapper<SupDocumentEntity, SupDocumentUploadRequest> {

    /**
     * Arguments are positional, so their order must match SupDocumentUploadRequest's constructor:
     * resource info, content, page info.
     */
    override fun map(from: SupDocumentEntity): SupDocumentUploadRequest {
        return SupDocumentUploadRequest(
            DocumentResourceInfo(
                from.resourceInfo.id,
                documentTypeMapper.map(from.resourceInfo.documentType),
                from.resourceInfo.countryIso3Code
            ),
            from.content,
            PageInfo(from.toCaptureMethodType())
        )
    }

    /**
     * The when is an expression over the enum with no else branch, so adding a
     * CaptureMethodTypeEntity constant stops this compiling until it is mapped here.
     */
    private fun SupDocumentEntity.toCaptureMethodType(): CaptureMethodType =
        when (captureMethod) {
            CaptureMethodTypeEntity.UPLOAD -> CaptureMethodType.UPLOAD
            CaptureMethodTypeEntity.CAMERA -> CaptureMethodType.CAMERA
        }

}
