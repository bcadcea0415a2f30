/*
 * Re-encodes a serialized DirectBuffer stored on disk as a full-quality JPEG written beside it.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper

import android.content.Context
import android.graphics.Bitmap

import com.renbelia.mobile.android.commons.image.BufferHelper
import com.renbelia.mobile.android.commons.image.DirectBuffer
import com.renbelia.mobile.android.commons.util.FileManager

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

internal class ImageFileWriter @Inject constructor(private val context: Context) {

    private val fileExtension = ".jpg"

    /**
     * Appends .jpg to the source path, so "/x/frame" becomes "/x/frame.jpg". The cast throws
     * unless the stored object is a DirectBuffer.
     */
    fun saveAsJpeg(from: String): File {
        val jpegFileName = from + fileExtension
        val directBuffer = FileManager.readSerializedFromFile(from) as DirectBuffer
        val f = File(jpegFileName)

        FileOutputStream(f).use {
            // If no bitmap is produced, compress is skipped and the returned file exists but is
            // empty.
            BufferHelper.toBitmapFast(directBuffer, context)
                ?.compress(Bitmap.CompressFormat.JPEG, 100, it)
            it.flush()
        }

        return f
    }
}
