/*
 * Builds the scan navigator for a given NavController.
 */
package com.renbelia.mobile.android.documentcapture.view.scan

import androidx.navigation.NavController

interface IScanNavigatorProvider<T : IScanConfigurationViewData> {

    fun getNavigator(navController: NavController): IScanNavigator<T>

}
