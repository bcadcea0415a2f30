package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult
import com.renbelia.mobile.android.yotidocs.common.Mapper
import javax.inject.Inject

/**
 * Turns a scanned page into what its review shows; null for a side the document does not have.
 */
class DocumentCaptureResultMapper @Inject constructor() :
    Mapper<DocumentCaptureResultMapper.PageScanReviewInput, PageScanReviewViewData?> {

    override fun map(from: PageScanReviewInput): PageScanReviewViewData? {
        val pages = from.scanConfigData.pages
        // A side past the configured pages has no review. For example, side 1 of a one-page card
        // gives null.
        val page = pages.getOrNull(from.side) ?: return null
        // A page with no picture cannot be reviewed, so this throws instead of showing an empty
        // review.
        val imagePath = from.result.metaData.imagePath
            ?: throw IllegalStateException("The scan of page ${page.pageName} gave no picture")
        // With two pages, only side 1 is marked as the last page.
        return PageScanReviewViewData(
            imagePath = imagePath,
            pageSide = page.pageSide,
            isLastPage = from.side == pages.lastIndex,
            nfcAvailable = from.nfcAvailable,
            documentName = from.scanConfigData.documentName
        )
    }

    class PageScanReviewInput(
        val scanConfigData: IdScanConfigurationViewData,
        val result: DocumentCaptureResult,
        val side: Int,
        val nfcAvailable: Boolean
    )
}
