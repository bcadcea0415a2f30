/*
 * Turns country entities from the document resource config into view data. Each ISO3 code is
 * paired with its localised name and its mapped document types. map returns null when no name is
 * found, and mapList drops those nulls while keeping input order.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper
import javax.inject.Inject

class CountryEntityToViewDataMapper @Inject constructor(
    private val localisedCountriesProvider: LocalisedCountriesProvider,
    private val documentTypeEntityToViewDataMapper: DocumentTypeEntityToViewDataMapper
) : Mapper<DocumentResourceConfigEntity.CountryEntity, CountryViewData?> {

    /**
     * For example, with two entities where only the first has a name, the result holds one
     * CountryViewData.
     */
    fun mapList(from: List<DocumentResourceConfigEntity.CountryEntity>) = from.mapNotNull { map(it) }

    override fun map(from: DocumentResourceConfigEntity.CountryEntity): CountryViewData? {
        val countryName = localisedCountriesProvider.getLocalizedCountryName(from.iso3Code)
        return countryName?.let { name ->
            val documentTypes = from.supportedDocuments.map { documentTypeEntityToViewDataMapper.map(it) }
            CountryViewData(from.iso3Code, name, documentTypes)
        }
    }

}
