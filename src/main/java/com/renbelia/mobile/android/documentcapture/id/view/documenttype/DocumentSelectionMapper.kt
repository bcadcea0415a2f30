/*
 * Builds the document selection view data from a resource config entity. It maps the country list
 * first, uses that mapped list to resolve the preselected country, and maps the objective and any
 * known preselected document type through the injected mappers.
 */
package com.renbelia.mobile.android.documentcapture.id.view.documenttype

import com.renbelia.mobile.android.commonui.CompoundTextResource
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.selection.CountryEntityToViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewData
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper
import javax.inject.Inject

class DocumentSelectionMapper @Inject constructor(
        private val countryEntityToViewDataMapper: CountryEntityToViewDataMapper,
        private val documentTypeEntityToViewDataMapper: DocumentTypeEntityToViewDataMapper,
        private val objectiveTypeEntityToViewDataMapper: CaptureObjectiveTypeEntityToViewDataMapper
) : Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData> {

    override fun map(from: DocumentResourceConfigEntity) =
            from.run {
                // Mapped before the view data is built so the preselected country can be taken
                // from this list by ISO3 code. An entity country missing from the list therefore
                // gives no preselection.
                val countries = countryEntityToViewDataMapper.mapList(countries)
                // With a null preselectedCountry, the comparison is against null, so only a
                // country whose own iso3Code is null could match.
                DocumentSelectionViewData(
                        headerText = CompoundTextResource(R.string.yds_document_selection_header),
                        objective = objectiveTypeEntityToViewDataMapper.map(objective),
                        preselectedCountry = countries.find { preselectedCountry?.iso3Code == it.iso3Code },
                        preselectedDocument = document.takeIf {
                            // UNKNOWN means no document is preselected, and preselectedDocument is
                            // null.
                            it != DocumentResourceConfigEntity.DocumentTypeEntity.UNKNOWN
                        }?.let {
                            documentTypeEntityToViewDataMapper.map(
                                    document
                            )
                        },
                        countries = countries)
            }
}
