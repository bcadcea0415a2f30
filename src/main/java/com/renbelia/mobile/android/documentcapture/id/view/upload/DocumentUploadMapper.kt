package com.renbelia.mobile.android.documentcapture.id.view.upload

import com.renbelia.mobile.android.common.ui.components.utils.CountryCodeHelper
import com.renbelia.mobile.android.documentcapture.domain.model.DocumentResourceInfoEntity
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentEntity
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentCaptureToEntityMapper
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData
import com.renbelia.mobile.android.yotidocs.common.Mapper
import javax.inject.Inject

/**
 * Turns a scanned ID document into the document to upload: every page, the text read off them
 * (sent when there is some) and the chip data (when the chip was read).
 */
class DocumentUploadMapper @Inject internal constructor(
    private val documentTypeMapper: DocumentTypeViewDataToEntityMapper,
    countryCodeHelper: CountryCodeHelper
) : Mapper<IDocumentViewData, IDocumentEntity> {

    private val captureMapper = DocumentCaptureToEntityMapper(documentTypeMapper, countryCodeHelper)

    override fun map(from: IDocumentViewData): IDocumentEntity {
        // Only DocumentScanResultViewData is accepted; any other IDocumentViewData throws
        // ClassCastException.
        val document = from as DocumentScanResultViewData
        // The one resource info is shared by the OCR data and the document, so both point at the
        // same resource, type and country.
        val resourceInfo = DocumentResourceInfoEntity(
            document.resourceId, documentTypeMapper.map(document.documentType), document.countryIso3Code
        )
        // Null when no text was read; this alone decides ocrRequired below.
        val ocrData = captureMapper.toDocumentEntity(resourceInfo, document.results)
        // The flags come from the data that is present, not from the scan configuration: with no
        // chip data, nfcAvailable is false.
        return IdDocumentEntity(
            resourceInfo = resourceInfo,
            pages = document.results.map(captureMapper::toPage),
            ocrRequired = ocrData != null,
            nfcAvailable = document.chipData != null,
            _ocrData = ocrData,
            chipData = document.chipData
        )
    }
}
