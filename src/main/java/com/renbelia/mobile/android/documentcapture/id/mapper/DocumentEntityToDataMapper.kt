/*
 * Converts a captured ID document entity into the IdDocument data model by handing each part to an
 * injected mapper. map copies the resource id and country code, maps the document type, and maps
 * OCR and chip data only when they are present. mapPages passes each page's image path and every
 * frame path through ImageFileWriter.saveAsJpeg and stores what it returns.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper

import com.renbelia.mobile.android.documentcapture.data.DocumentTypeEntityToDataMapper
import com.renbelia.mobile.android.documentcapture.data.PageInfoEntityToDataMapper
import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentPage
import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentResourceInfo
import com.renbelia.mobile.android.documentcapture.domain.model.DocumentPageEntity
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.IdDocument
import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentEntity
import com.renbelia.mobile.android.yotidocs.common.Mapper

import javax.inject.Inject

class DocumentEntityToDataMapper @Inject internal constructor(
    private val pageInfoEntityToDataMapper: PageInfoEntityToDataMapper,
    private val ocrResultEntityToDataMapper: DocumentDataMapper,
    private val documentTypeMapper: DocumentTypeEntityToDataMapper,
    private val mrtdEntityToDataMapper: MrtdChipMapper,
    private val yuvFileToJpgFileConverter: ImageFileWriter
) : Mapper<IdDocumentEntity, IdDocument> {

    override fun map(from: IdDocumentEntity): IdDocument {
        val resourceInfo =
            DocumentResourceInfo(
                id = from.resourceInfo.id,
                documentType = documentTypeMapper.map(from.resourceInfo.documentType),
                countryIso3Code = from.resourceInfo.countryIso3Code
            )
        val pages = mapPages(from.pages)
        // Null OCR data stays null in the result instead of reaching the mapper, and chip data on
        // the next line is handled the same way.
        val documentData = from.ocrData?.let { ocrResultEntityToDataMapper.map(it) }
        val mrtdData = from.chipData?.let { mrtdEntityToDataMapper.map(it) }

        return IdDocument(
            resourceInfo = resourceInfo,
            pages = pages,
            ocrData = documentData,
            chipData = mrtdData
        )
    }

    /**
     * Page order is kept, and an empty list gives an empty list. The page image and each frame go
     * through saveAsJpeg separately, so a page with three frames makes four calls.
     */
    private fun mapPages(param: List<DocumentPageEntity>): List<DocumentPage> {
        return param.map { documentPage ->
            val savedImage = yuvFileToJpgFileConverter.saveAsJpeg(documentPage.imagePath)
            val framePaths = documentPage.framePaths.map(yuvFileToJpgFileConverter::saveAsJpeg)
            // Image info is optional, and a page without it gets a null imageInfo.
            val pageInfo = documentPage.imageInfo?.let { pageInfoEntityToDataMapper.map(it) }
            DocumentPage(
                image = savedImage,
                frames = framePaths,
                imageInfo = pageInfo
            )
        }
    }
}
