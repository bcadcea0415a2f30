package com.renbelia.mobile.android.documentscan.ui

import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.model.DocumentScanDetailedPageConfig

/**
 * What the scan screen shows.
 */
sealed class ScanViewState {
    /** The document is in view. */
    object ScanSuccessState : ScanViewState()

    /** No document in view. */
    object ScanFailureState : ScanViewState()

    /** The page's result could not be built. */
    object ScanErrorState : ScanViewState()

    /** A page is ready to be scanned. */
    data class PageReadyState(val page: DocumentScanDetailedPageConfig) : ScanViewState()

    /** A page was scanned. */
    data class PageScannedState(val page: DocumentScanDetailedPageConfig, val result: DocumentCaptureResult) : ScanViewState()
}
