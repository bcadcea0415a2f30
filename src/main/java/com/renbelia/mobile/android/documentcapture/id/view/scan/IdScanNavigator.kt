/*
 * Moves between ID scan screens through the given NavController, either forward to the scan
 * destination with the configuration packed as a bundle or back to a scan fragment already on the
 * stack.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import androidx.navigation.NavController
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigator

internal class IdScanNavigator(
    private val navController: NavController
) : IScanNavigator<IdScanConfigurationViewData> {

    override fun navigateToScan(scanConfiguration: IdScanConfigurationViewData) {
        navController.navigateSafe(
            R.id.action_global_to_scan,
            IdScanNavigationArgsBuilder(scanConfiguration).toBundle()
        )
    }

    /**
     * Passing false keeps the scan fragment itself on the back stack.
     */
    override fun navigateBackToScan() {
        navController.popBackStack(R.id.id_nav_scan_fragment, false)
    }
}
