package com.renbelia.mobile.android.commonui

import androidx.annotation.RestrictTo

/**
 * List of possible transformations to apply to a string.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
enum class StringTransformation {
    /**
     * No transformation should occur.
     */
    NONE,
    /**
     * First letter should be capitalized.
     */
    FIRST_LETTER_CAPS,
    /**
     * Lower case the entire string.
     */
    LOWER_CASE_ALL
}
