package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Region type specifies the type of image the coordinates were extracted from.
 */
enum class PageRegionTypeEntity {
    /**
     * FULL_DOCUMENT marks coordinates taken from the whole document image, and PORTRAIT marks
     * coordinates taken from the portrait.
     */
    FULL_DOCUMENT,
    PORTRAIT
}
