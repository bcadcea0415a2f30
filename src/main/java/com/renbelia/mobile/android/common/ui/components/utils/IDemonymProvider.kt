package com.renbelia.mobile.android.common.ui.components.utils

/**
 * Gives the word for a country's people or things ("British"), by ISO 3166 alpha-3 code; null
 * when the country is not known.
 */
interface IDemonymProvider {
    /**
     * DemonymProvider returns the code uppercased in iso3Code, whatever case was passed.
     */
    fun getDemonym(iso3Code: String): Demonym?

    data class Demonym(val iso3Code: String, val name: String)
}
