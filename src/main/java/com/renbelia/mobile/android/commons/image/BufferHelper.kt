package com.renbelia.mobile.android.commons.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream

object BufferHelper {

    private const val JPEG_QUALITY = 100

    /**
     * Decodes an NV21 frame to a bitmap (through the platform's JPEG encoder); null when it
     * cannot be decoded.
     */
    @JvmStatic
    fun toBitmapFast(buffer: DirectBuffer, context: Context): Bitmap? {
        val out = ByteArrayOutputStream()
        val image = YuvImage(buffer.rawData, ImageFormat.NV21, buffer.width, buffer.height, null)
        if (!image.compressToJpeg(Rect(0, 0, buffer.width, buffer.height), JPEG_QUALITY, out)) {
            return null
        }
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
