package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Representation of page information entity for a
 * given [DocumentPageEntity].
 *
 * @param captureMethod represents the method in which [DocumentPageEntity] was captured.
 */
data class PageInfoEntity(
    val captureMethod: CaptureMethodTypeEntity,
    val regions: List<PageRegionEntity> = emptyList()
)
