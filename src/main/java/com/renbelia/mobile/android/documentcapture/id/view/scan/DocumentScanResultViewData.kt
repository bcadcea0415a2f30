package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData
import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import kotlinx.android.parcel.Parcelize

/**
 * A scanned ID document ready to be checked and uploaded: the scan result of each page and, once
 * read, the chip's data groups keyed by tag.
 */
@Parcelize
data class DocumentScanResultViewData(
    override val resourceId: String,
    override val countryIso3Code: String,
    override val documentType: DocumentTypeViewData,
    val blinkIdKey: String,
    val blinkIdLicensee: String?,
    var chipData: Map<Int, ByteArray>?,
    val results: List<DocumentCaptureResult>
) : IDocumentViewData
