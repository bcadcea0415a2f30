package com.renbelia.mobile.android.documentscan.processing

import android.graphics.Color
import com.microblink.image.Image
import com.renbelia.mobile.android.commons.image.ImageBuffer

/**
 * A camera frame as the NV21 [ImageBuffer] the frame stores keep (odd edges are dropped, NV21
 * needs even sizes).
 */
internal class Nv21ImageBuffer(private val image: Image) : ImageBuffer {

    /**
     * Clearing bit 0 rounds down to even: 1281×721 becomes 1280×720.
     */
    override val width: Int = image.width and 1.inv()

    override val height: Int = image.height and 1.inv()

    override fun fillData(dest: ByteArray) {
        val pixels = IntArray(width * height)
        // The stride is the even width, so an odd last column and row are never read.
        image.bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val chromaStart = width * height
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = pixels[y * width + x]
                val r = Color.red(pixel)
                val g = Color.green(pixel)
                val b = Color.blue(pixel)
                dest[y * width + x] = clamp((66 * r + 129 * g + 25 * b + 128 shr 8) + 16)
                if (y % 2 == 0 && x % 2 == 0) {
                    // One V,U pair per 2×2 block, V first as NV21 orders them; each chroma row is
                    // width bytes, so dest needs width*height*3/2 bytes.
                    val chroma = chromaStart + (y / 2) * width + x
                    dest[chroma] = clamp((112 * r - 94 * g - 18 * b + 128 shr 8) + 128)
                    dest[chroma + 1] = clamp((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128)
                }
            }
        }
    }

    private fun clamp(value: Int): Byte = value.coerceIn(0, 255).toByte()
}
