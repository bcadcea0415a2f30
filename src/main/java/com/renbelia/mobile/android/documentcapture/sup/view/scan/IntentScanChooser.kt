package com.renbelia.mobile.android.documentcapture.sup.view.scan

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import javax.inject.Inject

/**
 * Takes the document with the camera app (into a file of [fileProvider]) or lets the user pick a
 * picture or PDF from another app; the result comes back under request code 2.
 */
class IntentScanChooser @Inject constructor(
    private val fileProvider: SupDocumentFileProvider
) : ScanFragmentNavigator {

    @Suppress("DEPRECATION")
    override fun launchScan(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
        // The chooser has no title, and its result comes back under REQUEST_CODE.
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE)
    }

    @Suppress("DEPRECATION")
    override fun getCaptureUri(fragment: Fragment): Uri {
        // The target file exists before the camera starts. Its uri is returned because a capture
        // into EXTRA_OUTPUT carries no picture in its result.
        val uri = fileProvider.getUriForNewFile(fragment.requireContext())
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivityForResult(intent, REQUEST_CODE)
        return uri
    }

    private companion object {
        /**
         * Both launches share this code, so the code alone does not tell a picked file from a
         * camera picture.
         */
        const val REQUEST_CODE = 2
    }
}
