package com.renbelia.mobile.android.documentscan.ui

import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult

/**
 * A scan screen for the pages of a document, shown inside its host's screen. The host (its parent
 * fragment, else its activity) implements [Listener] and says which page to scan.
 */
interface IScanDocument {

    fun asFragment(): Fragment

    /** Scans the page at [pageIndex] (again, when it was scanned already). */
    fun scanPage(pageIndex: Int)

    /**
     * Every call carries the requestCode the screen was created with, so a host can tell several
     * scans apart.
     */
    interface Listener {
        fun onPageScanned(requestCode: Int, pageIndex: Int, result: DocumentCaptureResult)

        fun onScanCancelled(requestCode: Int)

        fun onScanError(requestCode: Int)
    }
}
