/*
 * Deprecated contract returning a nullable nationality for a code and an optional locale. Callers
 * are pointed to IDemonymProvider.
 */
package com.renbelia.mobile.android.common.ui.widgets.utils

import java.util.Locale

/**
 * Use IDemonymProvider instead.
 */

@Deprecated(
    message = "Use IDemonymProvider instead.",
    replaceWith = ReplaceWith("IDemonymProvider")
)
interface INationalityMapper {
    fun getNationality(iso3Code: String, locale: Locale? = null): String?
}
