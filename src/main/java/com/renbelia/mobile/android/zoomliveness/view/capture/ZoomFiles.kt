package com.renbelia.mobile.android.zoomliveness.view.capture

/**
 * Files a face session was saved to: its frames and its face map.
 */
class ZoomFiles(private val frames: List<String>, private val faceMap: String) {
    fun frames(): List<String> = frames

    fun faceMap(): String = faceMap
}
