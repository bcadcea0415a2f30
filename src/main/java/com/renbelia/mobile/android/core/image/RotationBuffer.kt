/*
 * Wraps an image buffer so it reports rotated dimensions and writes rotated pixel data only when
 * filled. rotateBy merges nested rotations into one wrapper by adding their degrees.
 */
package com.renbelia.mobile.android.core.image

import com.renbelia.mobile.android.commons.image.ImageBuffer
import com.renbelia.mobile.android.core.yuvtools.YuvTools

class RotationBuffer(
    private val raw: ImageBuffer,
    private val rotationDegrees: Int
) : ImageBuffer {
    /**
     * Any angle that is not a multiple of 180 swaps the axes; 90 or -90 swaps them, while 180 or
     * 360 does not.
     */
    private val swapsAxes = rotationDegrees % 180 != 0

    private val rotatedHeight = if (swapsAxes) raw.width else raw.height
    private val rotatedWidth = if (swapsAxes) raw.height else raw.width

    operator fun component1(): ImageBuffer = raw

    operator fun component2(): Int = rotationDegrees

    override val width: Int
        get() = rotatedWidth

    override val height: Int
        get() = rotatedHeight

    override fun fillData(dest: ByteArray) {
        when (rotationDegrees) {
            // Only exactly 0 skips rotation; 360 still goes through yuvRotate.
            0 -> raw.fillData(dest)
            else -> YuvTools.yuvRotate(raw, dest, rotationDegrees)
        }
    }
}

fun ImageBuffer.rotateBy(degrees: Int): RotationBuffer {
    // Degrees add up without normalizing, so 90 then 270 gives 360.
    return when (this) {
        is RotationBuffer -> RotationBuffer(component1(), component2() + degrees)
        else -> RotationBuffer(this, degrees)
    }
}
