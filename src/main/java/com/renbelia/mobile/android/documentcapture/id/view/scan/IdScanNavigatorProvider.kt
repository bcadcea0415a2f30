/*
 * Supplies the ID-specific scan navigator for a NavController, building a new IdScanNavigator on
 * each call so the navigator is bound to the controller passed in.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import androidx.navigation.NavController
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigator
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider
import javax.inject.Inject

class IdScanNavigatorProvider @Inject constructor() :
    IScanNavigatorProvider<IdScanConfigurationViewData> {

    override fun getNavigator(navController: NavController):
            IScanNavigator<IdScanConfigurationViewData> =
        IdScanNavigator(navController)
}
