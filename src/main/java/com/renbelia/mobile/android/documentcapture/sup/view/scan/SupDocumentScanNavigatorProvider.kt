/*
 * Injectable factory that builds a new SupDocumentScanNavigator for each NavController passed in,
 * so the navigator is bound to the caller's controller rather than injected itself.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan

import androidx.navigation.NavController
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigator
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider
import javax.inject.Inject

class SupDocumentScanNavigatorProvider @Inject constructor() : IScanNavigatorProvider<SupDocumentScanConfigurationViewData> {

    override fun getNavigator(navController: NavController): IScanNavigator<SupDocumentScanConfigurationViewData> {
        return SupDocumentScanNavigator(navController)
    }
}
