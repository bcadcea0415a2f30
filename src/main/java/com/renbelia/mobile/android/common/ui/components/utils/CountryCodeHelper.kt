package com.renbelia.mobile.android.common.ui.components.utils

import java.util.Locale
import java.util.MissingResourceException

/**
 * Converts between ISO 3166 alpha-2 and alpha-3 country codes and names a country's people.
 */
class CountryCodeHelper(private val demonymProvider: IDemonymProvider) {

    private val iso3ToIso2: Map<String, String> by lazy {
        Locale.getISOCountries().mapNotNull { iso2 ->
            try {
                // isO3Country throws MissingResourceException when a country has no alpha-3 code;
                // such countries and empty codes are dropped.
                Locale("", iso2).isO3Country.takeIf { it.isNotEmpty() }?.let { it to iso2 }
            } catch (e: MissingResourceException) {
                null
            }
        }.toMap()
    }

    /**
     * Input is uppercased with the root locale, so "gbr" and "GBR" both match.
     */
    fun toIso2(iso3Code: String): String? = iso3ToIso2[iso3Code.uppercase()]

    /**
     * The reverse lookup scans every entry, so it is linear in the number of countries and returns
     * the first match.
     */
    fun toIso3(iso2Code: String): String? = iso3ToIso2.entries.firstOrNull { it.value == iso2Code.uppercase() }?.key

    fun getDemonym(iso3Code: String): String? = demonymProvider.getDemonym(iso3Code)?.name
}
