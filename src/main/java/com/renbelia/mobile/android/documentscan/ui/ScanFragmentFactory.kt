package com.renbelia.mobile.android.documentscan.ui

import androidx.core.os.bundleOf
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense
import com.renbelia.mobile.android.documentscan.model.DocumentScanDetailedConfig

/**
 * Creates the scan screen of a document.
 */
object ScanFragmentFactory {

    /**
     * ScanFragment reads all four arguments with !! and fails without them. The returned screen is
     * not yet added to any host.
     */
    @JvmStatic
    fun getScanFragmentInstance(
        scanConfig: DocumentScanDetailedConfig,
        viewConfig: IdScanConfigurationViewData,
        licence: BlinkIDLicense,
        requestCode: Int
    ): IScanDocument = ScanFragment().apply {
        arguments = bundleOf(
            ScanFragment.ARG_SCAN_CONFIG to scanConfig,
            ScanFragment.ARG_VIEW_CONFIG to viewConfig,
            ScanFragment.ARG_LICENCE to licence,
            ScanFragment.ARG_REQUEST_CODE to requestCode
        )
    }
}
