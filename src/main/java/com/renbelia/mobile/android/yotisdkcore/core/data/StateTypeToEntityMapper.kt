package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.StateType
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.TaskEntity.StateTypeEntity
import javax.inject.Inject

/**
 * Maps the state the server sent for a task or resource to its domain form. It never throws.
 */
class StateTypeToEntityMapper @Inject constructor() : Mapper<StateType?, StateTypeEntity> {

    override fun map(from: StateType?): StateTypeEntity = when (from) {
        StateType.REQUIRED -> StateTypeEntity.REQUIRED
        StateType.COMPLETED -> StateTypeEntity.COMPLETED
        // A missing state, or a value Gson does not recognise, arrives as null and becomes
        // UNKNOWN.
        null -> StateTypeEntity.UNKNOWN
    }
}
