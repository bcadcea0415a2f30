package com.renbelia.mobile.android.documentcapture.view.selection

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.renbelia.mobile.android.commonui.GenericMessageFragment

/**
 * Shown when the camera permission was refused for good: its action opens the app's settings,
 * where the permission can still be given.
 */
class CameraPermissionDeniedFragment : GenericMessageFragment() {

    override fun onActionButtonClicked() {
        // A "package" uri with this app's name opens this app's own details page, where the
        // permission can be changed.
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
        )
    }
}
