package com.renbelia.mobile.android.commons.image

/**
 * A camera frame in NV21 layout (a full-size Y plane, then interleaved V/U at half resolution),
 * width x height pixels, width * height * 3 / 2 bytes.
 */
interface ImageBuffer {
    /**
     * In pixels; the V/U part holds width / 2 by height / 2 pairs.
     */
    val width: Int
    val height: Int

    /**
     * Copies the frame's bytes into [dest], which holds at least width * height * 3 / 2 bytes.
     */
    fun fillData(dest: ByteArray)
}
