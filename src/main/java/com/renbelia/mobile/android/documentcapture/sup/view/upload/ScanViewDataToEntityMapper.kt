package com.renbelia.mobile.android.documentcapture.sup.view.upload

import com.renbelia.mobile.android.documentcapture.domain.model.CaptureMethodTypeEntity
import com.renbelia.mobile.android.documentcapture.domain.model.DocumentResourceInfoEntity
import com.renbelia.mobile.android.documentcapture.sup.domain.model.SupDocumentEntity
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupDocumentFileProvider
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupplementaryDocumentViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.Mapper
import java.io.File
import javax.inject.Inject

/**
 * Turns a reviewed supplementary document into the document to upload: its local copy, taken with
 * the camera when the picture is one of [fileProvider]'s files, uploaded from a file otherwise.
 */
class ScanViewDataToEntityMapper @Inject internal constructor(
    private val documentTypeMapper: DocumentTypeViewDataToEntityMapper,
    private val fileProvider: SupDocumentFileProvider
) : Mapper<SupplementaryDocumentViewData, SupDocumentEntity> {

    override fun map(from: SupplementaryDocumentViewData): SupDocumentEntity = SupDocumentEntity(
        resourceInfo = DocumentResourceInfoEntity(from.resourceId, documentTypeMapper.map(from.documentType), from.countryIso3Code),
        content = File(from.exportedFilePath ?: from.uri.path ?: throw IllegalStateException("The document has no file")),
        captureMethod = if (fileProvider.isOwnUri(from.uri)) CaptureMethodTypeEntity.CAMERA else CaptureMethodTypeEntity.UPLOAD
    )
}
