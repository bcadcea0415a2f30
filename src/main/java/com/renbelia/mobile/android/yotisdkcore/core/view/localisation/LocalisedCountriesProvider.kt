package com.renbelia.mobile.android.yotisdkcore.core.view.localisation

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale
import java.util.MissingResourceException

/**
 * Names countries (by ISO 3166 alpha-3 code) in the language the app is shown in; null for a code
 * the platform does not know.
 */
class LocalisedCountriesProvider(private val context: Context) {

    /**
     * Built on first use and then reused. Maps each alpha-3 code the platform lists to its alpha-2
     * code, for example "DEU" to "DE". Countries without an alpha-3 code are left out.
     */
    private val iso3ToIso2: Map<String, String> by lazy {
        Locale.getISOCountries().mapNotNull { iso2 ->
            try {
                // isO3Country throws MissingResourceException when there is no three-letter code.
                // That country is skipped, so one gap does not fail the whole map.
                Locale("", iso2).isO3Country.takeIf { it.isNotEmpty() }?.let { it to iso2 }
            } catch (e: MissingResourceException) {
                null
            }
        }.toMap()
    }

    fun getLocalizedCountryName(iso3Code: String): String? {
        // Uses the app's first configured locale. Falls back to the default locale when the list
        // is empty.
        val displayLocale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
        // The code is uppercased first, so "gbr" finds "GBR". A code not in the map gives null.
        return iso3ToIso2[iso3Code.uppercase()]?.let { Locale("", it).getDisplayCountry(displayLocale) }
    }
}
