package com.renbelia.mobile.android.yotisdkcore.core.domain.model

/**
 * ObjectiveEntityToViewDataMapper needs a branch for every constant listed here.
 */
enum class CaptureObjectiveTypeEntity {
    PROOF_OF_IDENTITY,
    PROOF_OF_ADDRESS
}
