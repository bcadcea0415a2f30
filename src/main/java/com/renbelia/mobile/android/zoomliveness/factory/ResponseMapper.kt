/*
 * Turns a LivenessResource response into a LivenessResourceEntity. A null id or license is
 * replaced with an empty string, so the entity never holds null in either field.
 */
package com.renbelia.mobile.android.zoomliveness.factory

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.zoomliveness.entity.model.LivenessResourceEntity
import com.renbelia.mobile.android.zoomliveness.factory.network.response.LivenessResource
import javax.inject.Inject

class ResponseMapper @Inject constructor() :
    Mapper<LivenessResource, LivenessResourceEntity> {
    override fun map(from: LivenessResource): LivenessResourceEntity {
        return LivenessResourceEntity(
            id = from.id.orEmpty(),
            license = from.license.orEmpty()
        )
    }
}
