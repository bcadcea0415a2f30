package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.CaptureObjectiveType
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.CaptureObjectiveTypeEntity
import javax.inject.Inject

/**
 * An UNKNOWN objective maps to null, leaving the default to the resource's kind.
 */
internal class ObjectiveTypeDataToEntityMapper @Inject constructor() :
    Mapper<CaptureObjectiveType, CaptureObjectiveTypeEntity?> {

    /**
     * The when lists every case and has no else branch, so a new objective type must be added here
     * before the code compiles.
     */
    override fun map(from: CaptureObjectiveType): CaptureObjectiveTypeEntity? = when (from) {
        CaptureObjectiveType.PROOF_OF_IDENTITY -> CaptureObjectiveTypeEntity.PROOF_OF_IDENTITY
        CaptureObjectiveType.PROOF_OF_ADDRESS -> CaptureObjectiveTypeEntity.PROOF_OF_ADDRESS
        CaptureObjectiveType.UNKNOWN -> null
    }
}
