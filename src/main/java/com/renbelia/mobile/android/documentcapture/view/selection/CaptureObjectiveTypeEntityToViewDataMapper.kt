/*
 * Converts a domain capture-objective entity into the matching view-layer constant, one for one.
 * It is injectable and has no dependencies.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.CaptureObjectiveTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.view.CaptureObjectiveTypeViewData
import javax.inject.Inject

class CaptureObjectiveTypeEntityToViewDataMapper @Inject constructor() :
    Mapper<CaptureObjectiveTypeEntity, CaptureObjectiveTypeViewData> {

    override fun map(from: CaptureObjectiveTypeEntity): CaptureObjectiveTypeViewData {
        // Used as an expression with no else branch, so a new entity value stops this from
        // compiling until it is given a mapping here.
        return when (from) {
            CaptureObjectiveTypeEntity.PROOF_OF_IDENTITY -> {
                CaptureObjectiveTypeViewData.PROOF_OF_IDENTITY
            }
            CaptureObjectiveTypeEntity.PROOF_OF_ADDRESS -> {
                CaptureObjectiveTypeViewData.PROOF_OF_ADDRESS
            }
        }
    }

}
