package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Representation of page region entity for a
 * given [PageInfoEntity.regions] property.
 */
data class PageRegionEntity(
    val type: PageRegionTypeEntity,
    val coordinates: FrameEntity? = null
)
