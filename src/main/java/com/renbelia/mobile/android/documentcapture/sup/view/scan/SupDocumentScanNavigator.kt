/*
 * Drives navigation for the supplementary scan flow on the given NavController. Starting a scan
 * opens the guidelines screen with the configuration bundled by DocumentGuidelinesFragmentArgs.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan

import androidx.navigation.NavController
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.documentcapture.sup.R
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigator

class SupDocumentScanNavigator(
    private val navController: NavController
) : IScanNavigator<SupDocumentScanConfigurationViewData> {

    override fun navigateToScan(scanConfiguration: SupDocumentScanConfigurationViewData) {
        navController.navigateSafe(
            R.id.action_global_to_guidelines,
            DocumentGuidelinesFragmentArgs(scanConfiguration).toBundle()
        )
    }

    override fun navigateBackToScan() {
        // Passing inclusive false keeps the guidelines fragment and removes only the screens above
        // it.
        navController.popBackStack(R.id.supDocumentGuidelinesFragment, false)
    }

    override fun isCameraPermissionRequired(): Boolean {
        return false
    }
}
