package com.renbelia.mobile.android.commons.image

import android.content.Context
import android.graphics.Bitmap

object BufferHelper {

    /**
     * Decodes an NV21 frame (full-size Y plane, then interleaved V/U at half resolution) to an
     * ARGB bitmap; null when the buffer is too small for its size.
     */
    @JvmStatic
    fun toBitmapFast(buffer: DirectBuffer, context: Context): Bitmap? {
        val width = buffer.width
        val height = buffer.height
        val data = buffer.rawData
        val frameSize = width * height
        // Rejects empty sizes and buffers shorter than Y plus V/U; a 4x2 frame needs 8 + 4 = 12
        // bytes.
        if (width <= 0 || height <= 0 || data.size < frameSize + frameSize / 2) {
            return null
        }
        val pixels = IntArray(frameSize)
        for (row in 0 until height) {
            // Two pixel rows share one V/U row of width bytes, so row 5 reads the V/U row at
            // frameSize + 2 * width.
            val uvRow = frameSize + (row shr 1) * width
            for (col in 0 until width) {
                // Y below 16 counts as 0.
                val y = ((data[row * width + col].toInt() and 0xff) - 16).coerceAtLeast(0)
                // Each even column and the odd column after it share the V/U pair that starts at
                // the even column; clamped so uv + 1 stays inside the array.
                val uv = (uvRow + (col and 1.inv())).coerceAtMost(data.size - 2)
                val v = (data[uv].toInt() and 0xff) - 128
                val u = (data[uv + 1].toInt() and 0xff) - 128
                // Each channel is kept as an 18-bit value, 0..262143, whose top 8 bits become the
                // output byte.
                val r = (1192 * y + 1634 * v).coerceIn(0, 262143)
                val g = (1192 * y - 833 * v - 400 * u).coerceIn(0, 262143)
                val b = (1192 * y + 2066 * u).coerceIn(0, 262143)
                // Opaque alpha; the shifts move bits 10..17 of r, g and b into the red, green and
                // blue bytes, so 262143 gives 0xff.
                pixels[row * width + col] =
                    -0x1000000 or ((r shl 6) and 0xff0000) or ((g shr 2) and 0xff00) or ((b shr 10) and 0xff)
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
