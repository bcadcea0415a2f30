package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Representation of a special frame entity containing coordinates for each corner.
 */
data class FrameEntity(
    val bottomLeft: CoordinateEntity,
    val bottomRight: CoordinateEntity,
    val topLeft: CoordinateEntity,
    val topRight: CoordinateEntity
)
