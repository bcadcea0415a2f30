package com.renbelia.mobile.android.documentcapture.id.view.scan

import android.os.Bundle

/**
 * The arguments of the ID document scan screen: the scan configuration.
 */
class IdScanNavigationArgsBuilder(val scanConfiguration: IdScanConfigurationViewData) {

    /**
     * The configuration travels as a Parcelable, so everything in it must stay parcelable for the
     * screen to receive it.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable(KEY_SCAN_CONFIGURATION, scanConfiguration) }

    companion object {
        private const val KEY_SCAN_CONFIGURATION = "scanConfiguration"

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): IdScanNavigationArgsBuilder {
            // Without this class loader the Bundle may be unable to find this module's Parcelable
            // classes when it unmarshals them.
            bundle.classLoader = IdScanNavigationArgsBuilder::class.java.classLoader
            // A missing configuration throws IllegalArgumentException instead of opening the
            // screen with nothing to scan.
            val configuration = bundle.getParcelable<IdScanConfigurationViewData>(KEY_SCAN_CONFIGURATION)
                ?: throw IllegalArgumentException("Required argument \"$KEY_SCAN_CONFIGURATION\" is missing")
            return IdScanNavigationArgsBuilder(configuration)
        }
    }
}
