package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Task
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.TaskEntity
import javax.inject.Inject

/**
 * Turns a server task into a TaskEntity. Missing or unknown values become UNKNOWN instead of
 * throwing.
 */
class TaskToEntityMapper @Inject constructor(
    private val stateTypeMapper: StateTypeToEntityMapper
) : Mapper<Task, TaskEntity> {

    override fun map(from: Task): TaskEntity = TaskEntity(
        type = when (from.type) {
            Task.TaskType.ID_DOCUMENT_TEXT_DATA_EXTRACTION -> TaskEntity.TaskTypeEntity.ID_DOCUMENT_TEXT_DATA_EXTRACTION
            Task.TaskType.SUPPLEMENTARY_DOCUMENT_TEXT_DATA_EXTRACTION ->
                TaskEntity.TaskTypeEntity.SUPPLEMENTARY_DOCUMENT_TEXT_DATA_EXTRACTION
            // Covers both a missing "type" and a value Gson could not match to a constant.
            null -> TaskEntity.TaskTypeEntity.UNKNOWN
        },
        state = stateTypeMapper.map(from.state)
    )
}
