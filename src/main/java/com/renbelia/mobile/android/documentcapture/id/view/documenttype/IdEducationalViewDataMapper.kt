/*
 * Builds the educational screen content for an ID scan configuration. It chooses an optional video
 * for AADHAAR, a header that may name the holder's demonym, and a one-page or two-page
 * description. All text is returned as resource references with format arguments, and the text is
 * resolved later.
 */
package com.renbelia.mobile.android.documentcapture.id.view.documenttype

import com.renbelia.mobile.android.commonui.CompoundTextResource
import com.renbelia.mobile.android.commonui.CompoundTextResource.StringResId
import com.renbelia.mobile.android.common.ui.components.utils.IDemonymProvider
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentEducationalViewData
import com.renbelia.mobile.android.documentcapture.view.selection.EducationalMediaResource
import com.renbelia.mobile.android.documentcapture.view.selection.ScanConfigToEducationalViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import java.io.Serializable
import javax.inject.Inject

/**
 * demonymProvider supplies the nationality word used in the demonym header.
 */
class IdEducationalViewDataMapper @Inject constructor(
        private val demonymProvider: IDemonymProvider
) : ScanConfigToEducationalViewDataMapper<IdScanConfigurationViewData>() {

    override fun map(from: ScanConfigToEducationalViewDataMapper.MapperParams<IdScanConfigurationViewData>): DocumentEducationalViewData =
            from.scanConfig.let { scanConfig ->
                var profilePictureUrl: EducationalMediaResource? = null
                // Only AADHAAR gets media. For every other type, profilePictureUrl stays null.
                if (scanConfig.documentType == DocumentTypeViewData.AADHAAR) {
                    profilePictureUrl = EducationalMediaResource(
                            EducationalMediaResource.MediaType.VIDEO,
                            R.raw.aadhaar_educational
                    )
                }
                // The demonym is only shown when the document type does not imply the nationality
                val headerText = scanConfig.run {
                    // The lookup is keyed by the configuration's ISO3 country code.
                    demonymProvider.getDemonym(
                            countryIso3Code
                    ).takeUnless {
                        // A null demonym and a type with implicit nationality both give the plain
                        // header. For example, a non-implicit type with a found demonym yields the
                        // demonym header with two arguments, its name and the document name.
                        documentType.implicitNationality || it == null
                    }?.let {
                        CompoundTextResource(
                                R.string.yds_document_education_demonym_header,
                                arrayOf<Serializable>(it.name, StringResId(documentName))
                        )
                    } ?: CompoundTextResource(R.string.yds_document_education_header, arrayOf<Serializable>(StringResId(documentName)))
                }
                // Only exactly one page picks the one-page text. Zero, two or more pages all fall
                // back to the two-page description.
                val subHeaderText = scanConfig.takeIf {
                    (it.pages).size == 1
                }?.let {
                    CompoundTextResource(
                            R.string.yds_document_education_one_page_description,
                            arrayOf<Serializable>(StringResId(it.documentName))
                    )
                } ?: CompoundTextResource(
                        R.string.yds_document_education_two_page_description,
                        arrayOf<Serializable>(StringResId(scanConfig.documentName))
                )
                // The primary button text is the same fixed resource for every configuration.
                DocumentEducationalViewData(
                        headerText = headerText,
                        subHeaderText = subHeaderText,
                        primaryCtaText = R.string.yds_document_education_primary_cta,
                        profilePictureUrl = profilePictureUrl
                )
            }
}
