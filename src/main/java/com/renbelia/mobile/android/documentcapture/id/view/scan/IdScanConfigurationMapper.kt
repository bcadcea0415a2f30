/*
 * Builds the ID scan view configuration from the domain scan configuration entity by converting
 * the document type, creating one detailed page config per entity page and adding the logo from
 * the injected capture configuration. map drives the flow: it calls buildPageConfigs, which uses
 * mapDocumentType to get the document type name and scale that every page shares.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentScanConfigurationEntity
import com.renbelia.mobile.android.documentcapture.id.entity.NfcAvailability
import com.renbelia.mobile.android.documentscan.model.DocumentScanDetailedPageConfig
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentTypeEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper
import javax.inject.Inject

class IdScanConfigurationMapper @Inject constructor(
    private val documentTypeEntityToViewDataMapper: DocumentTypeEntityToViewDataMapper,
    private val featureConfiguration: DocumentCaptureConfiguration
) :
    Mapper<IdDocumentScanConfigurationEntity, IdScanConfigurationViewData> {

    override fun map(from: IdDocumentScanConfigurationEntity): IdScanConfigurationViewData =
        with(from) {
            // The NFC flag is true only for NfcAvailability.AVAILABLE, and any other value gives
            // false. The arguments are positional, so their order must match the view data
            // constructor.
            IdScanConfigurationViewData(
                resourceId,
                countryIso3Code,
                documentTypeEntityToViewDataMapper.map(documentType),
                buildPageConfigs(this),
                featureConfiguration.uiSessionConfiguration.logo,
                blinkIdKey,
                blinkIdLicensee,
                ocrRequired,
                nfcConfigType == NfcAvailability.AVAILABLE
            )
        }

    /**
     * The document type is mapped once before the loop, so every page uses the same type name and
     * scale.
     */
    private fun buildPageConfigs(from: IdDocumentScanConfigurationEntity): List<DocumentScanDetailedPageConfig> {
        val idDocumentType = mapDocumentType(from.documentType)
        // The list index becomes each page's position, so a two-page entity gives pages numbered 0
        // and 1 in the entity's order. An empty pages list gives no page configs.
        return from.pages.mapIndexed { index, page ->
            DocumentScanDetailedPageConfig(
                idDocumentType.documentTypeName(),
                page.pageName(),
                index,
                page.pageSide(),
                true,
                true,
                20000L,
                page.isHighRes(),
                idDocumentType.scale()
            )
        }
    }

    /**
     * Each listed entity type maps to the view type of the same name, except SSS_ID_CARD, which
     * becomes SSS_ID. Any other entity value falls through to UNDEFINED.
     */
    fun mapDocumentType(documentTypeEntity: DocumentTypeEntity): IdDocumentType =
        when (documentTypeEntity) {
            DocumentTypeEntity.PASSPORT -> IdDocumentType.PASSPORT
            DocumentTypeEntity.DRIVING_LICENCE -> IdDocumentType.DRIVING_LICENCE
            DocumentTypeEntity.NATIONAL_ID -> IdDocumentType.NATIONAL_ID
            DocumentTypeEntity.STATE_ID -> IdDocumentType.STATE_ID
            DocumentTypeEntity.MYKAD -> IdDocumentType.MYKAD
            DocumentTypeEntity.AADHAAR -> IdDocumentType.AADHAAR
            DocumentTypeEntity.PAN -> IdDocumentType.PAN
            DocumentTypeEntity.SSS_ID_CARD -> IdDocumentType.SSS_ID
            DocumentTypeEntity.POSTAL_ID -> IdDocumentType.POSTAL_ID
            DocumentTypeEntity.RESIDENCE_PERMIT -> IdDocumentType.RESIDENCE_PERMIT
            DocumentTypeEntity.PROFESSIONAL_ID -> IdDocumentType.PROFESSIONAL_ID
            DocumentTypeEntity.VOTER_ID -> IdDocumentType.VOTER_ID
            DocumentTypeEntity.HEALTH_CARD_QUEBEC -> IdDocumentType.HEALTH_CARD_QUEBEC
            else -> IdDocumentType.UNDEFINED
        }
}
