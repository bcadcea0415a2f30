package com.renbelia.mobile.android.common.ui.components.utils

import android.content.Context
import com.renbelia.mobile.android.commonui.R

/**
 * Reads the demonyms from the string array core_demonyms, whose entries are "ISO3|demonym".
 */
class DemonymProvider(private val context: Context) : IDemonymProvider {

    private val demonyms: Map<String, String> by lazy {
        // Entries without a '|' are skipped, and limit 2 keeps any later '|' inside the demonym.
        // For a repeated code, the last entry wins.
        context.resources.getStringArray(R.array.core_demonyms)
            .map { it.split('|', limit = 2) }
            .filter { it.size == 2 }
            .associate { it[0].uppercase() to it[1] }
    }

    override fun getDemonym(iso3Code: String): IDemonymProvider.Demonym? =
        demonyms[iso3Code.uppercase()]?.let { IDemonymProvider.Demonym(iso3Code.uppercase(), it) }
}
