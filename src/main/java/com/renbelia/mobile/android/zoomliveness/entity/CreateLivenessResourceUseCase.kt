/*
 * Exposes the ResultSource's result Single as a use case that yields the created liveness resource
 * entity; its Unit argument is ignored.
 */
package com.renbelia.mobile.android.zoomliveness.entity

import com.renbelia.mobile.android.yotidocs.common.SingleUseCase
import com.renbelia.mobile.android.zoomliveness.entity.model.LivenessResourceEntity
import io.reactivex.Single
import javax.inject.Inject

class CreateLivenessResourceUseCase @Inject constructor(
    private val livenessResourceCreationRepository: ResultSource
) : SingleUseCase<LivenessResourceEntity, Unit>() {

    /**
     * The property is read again on every build.
     */
    override fun buildUseCase(arguments: Unit?): Single<LivenessResourceEntity> =
        livenessResourceCreationRepository.result
}
