/*
 * Holds one capture's resource id, frame files and face map for upload.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network.response

import java.io.File

data class ZoomLivenessCapture(
    val resourceId: String,
    val frames: List<File>,
    val faceMap: File
) {
    /**
     * Counts the face map as one part beyond the frames, so 3 frames give 4.
     */
    val partCount = frames.size + 1
}
