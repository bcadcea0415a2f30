package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense
import com.renbelia.mobile.android.documentscan.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.ui.IScanDocument
import com.renbelia.mobile.android.documentscan.ui.ScanFragmentFactory

/**
 * Open so the scan fragment creation can be replaced, for example by a subclass that returns a
 * different IScanDocument; the default delegates straight to ScanFragmentFactory with all four
 * arguments unchanged.
 */
open class IdScanDocumentFactory {

    /**
     * Creates a ScanFragment
     * @param scanConfig - DocumentScanDetailedConfig containing the scan configuration
     * @param viewConfig - IdScanConfigurationViewData of the document to scan
     * @param blinkIdLicence - BlinkID licence used by the scan
     * @param requestCode - request code passed on to the scan fragment
     * @return IScanDocument instance of the fragment to be used
     */
    open fun createScanDocument(
        scanConfig: DocumentScanDetailedConfig,
        viewConfig: IdScanConfigurationViewData,
        blinkIdLicence: BlinkIDLicense,
        requestCode: Int,
    ): IScanDocument =
        ScanFragmentFactory.getScanFragmentInstance(
            scanConfig, viewConfig, blinkIdLicence, requestCode
        )

}
