package com.renbelia.mobile.android.yotisdkcore.core.view

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.CaptureObjectiveTypeEntity
import javax.inject.Inject

/**
 * Maps one-to-one by name. Since the when has no else, a new entity constant will not compile
 * until it is mapped here.
 */
class ObjectiveEntityToViewDataMapper @Inject constructor() :
    Mapper<CaptureObjectiveTypeEntity, CaptureObjectiveTypeViewData> {

    override fun map(from: CaptureObjectiveTypeEntity): CaptureObjectiveTypeViewData =
        when (from) {
            CaptureObjectiveTypeEntity.PROOF_OF_IDENTITY -> CaptureObjectiveTypeViewData.PROOF_OF_IDENTITY
            CaptureObjectiveTypeEntity.PROOF_OF_ADDRESS -> CaptureObjectiveTypeViewData.PROOF_OF_ADDRESS
        }
}
