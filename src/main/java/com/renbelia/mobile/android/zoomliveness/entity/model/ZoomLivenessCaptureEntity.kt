/*
 * Holds capture data for upload, which needs exactly three frames, not three or more.
 */
package com.renbelia.mobile.android.zoomliveness.entity.model

data class ZoomLivenessCaptureEntity(
    val resourceId: String,
    val frames: List<String>,
    val faceMap: String
) {

    fun hasThreeFrames(): Boolean = frames.size == 3
}
