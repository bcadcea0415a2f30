/*
 * Converts captured liveness view data into the entity the upload use case takes, copying the
 * resource id, frames and face map field by field with no change.
 */
package com.renbelia.mobile.android.zoomliveness.view.upload

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.zoomliveness.entity.model.ZoomLivenessCaptureEntity
import com.renbelia.mobile.android.zoomliveness.view.upload.model.LivenessCaptureViewData
import javax.inject.Inject

class LivenessCaptureViewDataMapper @Inject constructor() : Mapper<LivenessCaptureViewData, ZoomLivenessCaptureEntity> {

    /**
     * Stateless, so one injected instance can map any number of captures; a field added to either
     * class has to be wired in here by hand.
     */
    override fun map(from: LivenessCaptureViewData) =
        ZoomLivenessCaptureEntity(
            resourceId = from.resourceId,
            frames = from.frames,
            faceMap = from.faceMap
        )
}
