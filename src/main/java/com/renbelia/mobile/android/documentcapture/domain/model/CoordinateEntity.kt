package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Represents a coordinate as [x], [y] values
 */
data class CoordinateEntity(val x: Float, val y: Float)
