package com.renbelia.mobile.android.core.yuvtools

import com.renbelia.mobile.android.commons.image.ImageBuffer

object YuvTools {

    /**
     * Writes [source] (NV21) turned clockwise by [degrees] (a multiple of 90) into [dest].
     */
    @JvmStatic
    fun yuvRotate(source: ImageBuffer, dest: ByteArray, degrees: Int) {
        val width = source.width
        val height = source.height
        // dest must hold width * height * 3 / 2 bytes and receives the turned frame, height x
        // width for one or three turns.
        val data = ByteArray(width * height * 3 / 2)
        source.fillData(data)
        // Brings any multiple of 90 to 0..3, negative ones too: -90 gives ((-1 % 4) + 4) % 4 = 3.
        val turns = ((degrees / 90) % 4 + 4) % 4
        // One or three turns swap width and height.
        val outWidth = if (turns % 2 == 0) width else height
        // Luma, one byte per pixel
        for (y in 0 until height) {
            for (x in 0 until width) {
                val (nx, ny) = rotate(x, y, width, height, turns)
                dest[ny * outWidth + nx] = data[y * width + x]
            }
        }
        // Chroma, one V/U pair per 2x2 block
        val frameSize = width * height
        val chromaWidth = width / 2
        val chromaHeight = height / 2
        val outChromaWidth = outWidth / 2
        for (y in 0 until chromaHeight) {
            for (x in 0 until chromaWidth) {
                // Chroma is turned as its own half-size grid, so each V/U pair stays together.
                val (nx, ny) = rotate(x, y, chromaWidth, chromaHeight, turns)
                val from = frameSize + (y * chromaWidth + x) * 2
                val to = frameSize + (ny * outChromaWidth + nx) * 2
                dest[to] = data[from]
                dest[to + 1] = data[from + 1]
            }
        }
    }

    private fun rotate(x: Int, y: Int, width: Int, height: Int, turns: Int): Pair<Int, Int> =
        when (turns) {
            // For a 4x2 frame, pixel (0,0) goes to (1,0) in the 2-wide output: top left becomes
            // top right.
            1 -> Pair(height - 1 - y, x)
            2 -> Pair(width - 1 - x, height - 1 - y)
            3 -> Pair(y, width - 1 - x)
            else -> Pair(x, y)
        }
}
