/*
 * Implements scan navigation by opening AutomationCaptureActivity for a result instead of a real
 * capture flow. Both entry points go through startCapture, which sets only the camera flag extra.
 * getCaptureUri returns the SampleFileUris image URI at once, not the launched activity's result.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.documentcapture.sup.view.scan.automation.AutomationCaptureActivity
import com.renbelia.mobile.android.documentcapture.sup.view.scan.automation.SampleFileUris
import javax.inject.Inject

class AutomationCaptureLauncherImpl @Inject constructor() : ScanFragmentNavigator {

    override fun launchScan(fragment: Fragment) {
        startCapture(fragment)
    }

    override fun getCaptureUri(fragment: Fragment): Uri {
        startCapture(fragment, isCameraEnabled = true)
        return SampleFileUris.getSampleImageUri(fragment.requireContext())
    }

    @Suppress("DEPRECATION")
    private fun startCapture(
        fragment: Fragment,
        isCameraEnabled: Boolean = false,
    ) {
        val intent = Intent(fragment.requireContext(), AutomationCaptureActivity::class.java).apply {
            putExtra("AutomationCaptureActivity.EXTRA_CAMERA_ENABLED", isCameraEnabled)
        }
        // The result arrives in the fragment's onActivityResult under request code 2, so any
        // handler must check that same code.
        fragment.startActivityForResult(intent, 2)
    }
}
