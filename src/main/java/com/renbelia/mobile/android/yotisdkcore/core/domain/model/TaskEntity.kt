package com.renbelia.mobile.android.yotisdkcore.core.domain.model

/**
 * Work the server does on a captured resource (e.g. text extraction) and whether it is required.
 */
data class TaskEntity(val type: TaskTypeEntity, val state: StateTypeEntity) {

    /**
     * UNKNOWN stands for any task type this SDK does not know, or a task with no type at all.
     */
    enum class TaskTypeEntity {
        ID_DOCUMENT_TEXT_DATA_EXTRACTION,
        SUPPLEMENTARY_DOCUMENT_TEXT_DATA_EXTRACTION,
        UNKNOWN
    }

    enum class StateTypeEntity {
        REQUIRED,
        COMPLETED,
        UNKNOWN
    }
}
