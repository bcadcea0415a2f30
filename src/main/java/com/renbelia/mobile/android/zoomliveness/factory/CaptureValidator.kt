/*
 * Converts a stored liveness capture entity into the network capture model, keeping the resource
 * id and wrapping each frame path and the face map path in a File. Creating a File does not touch
 * the disk, so a missing path is not detected here.
 */
package com.renbelia.mobile.android.zoomliveness.factory

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.zoomliveness.entity.model.ZoomLivenessCaptureEntity
import com.renbelia.mobile.android.zoomliveness.factory.network.response.ZoomLivenessCapture
import java.io.File
import javax.inject.Inject

class CaptureValidator @Inject constructor() :
        Mapper<ZoomLivenessCaptureEntity, ZoomLivenessCapture> {
    override fun map(from: ZoomLivenessCaptureEntity): ZoomLivenessCapture =
        with(from) {
            ZoomLivenessCapture(
                resourceId = resourceId,
                frames = frames.map { frame -> File(frame) },
                faceMap = File(faceMap)
            )
        }

}
