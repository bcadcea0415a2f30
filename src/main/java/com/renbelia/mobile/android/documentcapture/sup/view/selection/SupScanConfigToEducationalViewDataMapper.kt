package com.renbelia.mobile.android.documentcapture.sup.view.selection

import com.renbelia.mobile.android.commonui.CompoundTextResource
import com.renbelia.mobile.android.commonui.CompoundTextResource.StringResId
import com.renbelia.mobile.android.documentcapture.sup.R
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupDocumentScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentEducationalViewData
import com.renbelia.mobile.android.documentcapture.view.selection.ScanConfigToEducationalViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider
import java.io.Serializable
import javax.inject.Inject

/**
 * What the educational screen says about a supplementary document: which document, from which
 * country, and that it can be a picture or a PDF.
 */
class SupScanConfigToEducationalViewDataMapper @Inject constructor(
    private val localisedCountriesProvider: LocalisedCountriesProvider
) : ScanConfigToEducationalViewDataMapper<SupDocumentScanConfigurationViewData>() {

    override fun map(from: MapperParams<SupDocumentScanConfigurationViewData>): DocumentEducationalViewData {
        val scanConfig = from.scanConfig
        // This is null when no localised name is known for the code. The header then names only
        // the document.
        val country = localisedCountriesProvider.getLocalizedCountryName(scanConfig.countryIso3Code)
        // The country header gets the document name first and the country name second.
        val header = country?.let {
            CompoundTextResource(
                R.string.doc_sup_education_country_header,
                arrayOf<Serializable>(StringResId(scanConfig.documentName), it)
            )
        } ?: CompoundTextResource(R.string.doc_sup_education_header, arrayOf<Serializable>(StringResId(scanConfig.documentName)))
        // There is no media here, so the educational screen shows neither picture nor video for
        // supplementary documents.
        return DocumentEducationalViewData(
            headerText = header,
            subHeaderText = CompoundTextResource(R.string.doc_sup_education_description),
            primaryCtaText = R.string.doc_sup_education_primary_cta,
            profilePictureUrl = null
        )
    }
}
