/*
 * Returns the locale when both its ISO3 country and display country are non-empty, and null
 * otherwise, including when isO3Country throws MissingResourceException.
 */
package com.renbelia.mobile.android.yotidocs.common.extension

import java.util.Locale
import java.util.MissingResourceException

fun Locale.validate(): Locale? = try {
    if (isO3Country.isNotEmpty() && displayCountry.isNotEmpty()) {
        this
    } else null
} catch (e: MissingResourceException) {
    null
}
