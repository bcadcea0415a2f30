package com.renbelia.mobile.android.documentcapture.id.view.scan

import android.content.Context
import android.graphics.Bitmap
import com.renbelia.mobile.android.commons.image.BufferHelper
import com.renbelia.mobile.android.commons.image.DirectBuffer
import com.renbelia.mobile.android.commons.util.FileManager
import java.io.IOException

/**
 * Loads the picture of a scanned page (a stored camera frame) for its review.
 */
class PageReviewHelper(private val context: Context) {

    /**
     * A file that holds no DirectBuffer, or one that cannot be read, gives null instead of an
     * error.
     */
    fun loadPicture(imagePath: String): Bitmap? = try {
        (FileManager.readSerializedFromFile(imagePath) as? DirectBuffer)
            ?.let { BufferHelper.toBitmapFast(it, context) }
    } catch (e: IOException) {
        // Only IOException is caught here; any other failure while reading still propagates.
        null
    }
}
