package com.renbelia.mobile.android.zoomliveness.view.capture

/**
 * Files a face session was saved to: its frames, and its audit trail, which holds the path of the saved face map.
 */
class ZoomFiles(private val frames: List<String>, private val faceMap: String) {
    /**
     * Paths in capture order. When CameraConfig builds this, frame_1 comes first.
     */
    fun frames(): List<String> = frames

    /** The path of the file that holds the session's face map. */
    fun auditTrail(): String = faceMap
}
