package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.yotidocs.common.error.Failure

/**
 * What the ID document scan screen does next.
 */
sealed class IdScanViewState {
    data class ScanConfigStored(val scanConfiguration: IdScanConfigurationViewData) : IdScanViewState()
    /**
     * Retry and Cancel carry no data, so they are single objects.
     */
    object Retry : IdScanViewState()
    object Cancel : IdScanViewState()
    data class Error(val failure: Failure) : IdScanViewState()
    data class PageReview(val pageScanReviewViewData: PageScanReviewViewData) : IdScanViewState()
    /**
     * Results and ResultsWithNfc carry the same kind of data, so observers must tell them apart by
     * type, not by content.
     */
    data class Results(val documentScanResultViewData: DocumentScanResultViewData) : IdScanViewState()
    data class ResultsWithNfc(val documentScanResultViewData: DocumentScanResultViewData) : IdScanViewState()
}
