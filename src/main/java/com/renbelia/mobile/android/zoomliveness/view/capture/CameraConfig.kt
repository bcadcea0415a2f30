package com.renbelia.mobile.android.zoomliveness.view.capture

import android.content.Context
import com.jalvolia.zoom.sdk.ZoomSessionResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Saves what a face session produced into the app's private "zoomCapture" directory (the one the
 * capture cache clean-up removes): the first three audit-trail images as frames and the face map.
 */
object CameraConfig {
    private const val CAPTURE_DIR = "zoomCapture"
    const val FRAME_COUNT = 3

    @JvmStatic
    fun saveZoomFiles(result: ZoomSessionResult, context: Context): Single<ZoomFiles> =
        Single.fromCallable {
            // Every check runs before any file is written, so a failed session leaves the files of
            // an earlier save untouched.
            val metrics = result.faceMetrics
                ?: throw IllegalStateException("The face session returned no metrics")
            val faceMap = metrics.faceMap
                ?: throw IllegalStateException("The face session returned no face map")
            val images = metrics.auditTrail.orEmpty()
            // Fewer than FRAME_COUNT images fails the save rather than uploading fewer frames.
            // Images past the third are dropped.
            if (images.size < FRAME_COUNT) {
                throw IllegalStateException("The face session returned ${images.size} of $FRAME_COUNT frames")
            }
            val dir = context.getDir(CAPTURE_DIR, Context.MODE_PRIVATE)
            // The names are fixed (frame_1.jpg to frame_3.jpg, and facemap.bin), so each save
            // overwrites the files of the previous session.
            val frames = images.take(FRAME_COUNT).mapIndexed { index, bytes ->
                File(dir, "frame_${index + 1}.jpg").apply { writeBytes(bytes) }.absolutePath
            }
            val faceMapFile = File(dir, "facemap.bin").apply { writeBytes(faceMap) }
            ZoomFiles(frames, faceMapFile.absolutePath)
        }.subscribeOn(Schedulers.io())
}
