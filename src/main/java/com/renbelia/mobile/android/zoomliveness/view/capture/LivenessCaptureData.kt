/*
 * Holds the captured liveness frames as strings alongside the face map string.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

class LivenessCaptureData(val frames: List<String>, val faceMap: String)
