package com.renbelia.mobile.android.commons.image

import java.io.Serializable

/**
 * A frame held in memory as NV21 bytes; serializable so captured frames can be kept in files.
 */
class DirectBuffer(override val width: Int, override val height: Int) : ImageBuffer, Serializable {

    /**
     * Sized for NV21: 640x480 takes 307200 + 153600 = 460800 bytes.
     */
    @JvmField
    val rawData: ByteArray = ByteArray(width * height * 3 / 2)

    /**
     * dest shorter than rawData.size makes arraycopy throw.
     */
    override fun fillData(dest: ByteArray) {
        System.arraycopy(rawData, 0, dest, 0, rawData.size)
    }

    private companion object {
        private const val serialVersionUID = 1L
    }
}
