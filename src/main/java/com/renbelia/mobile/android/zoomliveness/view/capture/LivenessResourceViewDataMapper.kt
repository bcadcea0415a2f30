/*
 * Converts a LivenessResourceEntity into LivenessResourceViewData by copying its id and license,
 * in that constructor order, with no checks or changes.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.zoomliveness.entity.model.LivenessResourceEntity
import com.renbelia.mobile.android.zoomliveness.view.capture.model.LivenessResourceViewData
import javax.inject.Inject

class LivenessResourceViewDataMapper @Inject constructor() :
    Mapper<LivenessResourceEntity, LivenessResourceViewData> {
    override fun map(from: LivenessResourceEntity): LivenessResourceViewData =
        with(from) {
            LivenessResourceViewData(id, license)
        }
}
