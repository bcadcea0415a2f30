package com.renbelia.mobile.android.documentcapture.view.scan

/**
 * Navigator responsible for handling navigation between the document selection
 * and scanning processes.
 */
interface IScanNavigator<T : IScanConfigurationViewData> {

    /**
     * Navigates to the scan screen.
     */
    fun navigateToScan(scanConfiguration: T)

    /**
     * Goes back to the scan screen.
     */
    fun navigateBackToScan()

    /**
     * Indicates whether the scan flow requires the camera permission.
     */
    fun isCameraPermissionRequired(): Boolean = true
}
