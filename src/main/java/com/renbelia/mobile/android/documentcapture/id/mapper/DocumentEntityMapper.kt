package com.renbelia.mobile.android.documentcapture.id.mapper

import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.ScanConfiguration
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.YesNoUnknown
import com.renbelia.mobile.android.documentcapture.id.domain.entity.DocumentPageEntity
import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentScanConfigurationEntity
import com.renbelia.mobile.android.documentcapture.id.entity.NfcAvailability
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper

import javax.inject.Inject

internal class DocumentEntityMapper @Inject constructor(
    private val documentTypeDataToEntityMapper: DocumentTypeDataToEntityMapper
) : Mapper<ScanConfiguration, IdDocumentScanConfigurationEntity> {

    /**
     * The top-level document type and NFC availability come from the configuration itself. The
     * page entries keep the raw per-page values.
     */
    override fun map(from: ScanConfiguration) =
        IdDocumentScanConfigurationEntity(
            classificationId = from.resourceId,
            type = documentTypeDataToEntityMapper.map(from.documentType),
            issuingCountry = from.issuingCountryIso3Code,
            nfcConfigType = when(from.chipPresent) {
                YesNoUnknown.UNKNOWN -> NfcAvailability.UNKNOWN
                YesNoUnknown.YES -> NfcAvailability.AVAILABLE
                YesNoUnknown.NO -> NfcAvailability.NOT_AVAILABLE
            },
            pages = from.pages.map {
                DocumentPageEntity(
                    documentType = it.scanConfiguration.documentType,
                    chipPresent = it.scanConfiguration.chipPresent,
                    ocrKey = it.scanConfiguration.ocrKey,
                    blinkIdKey = it.scanConfiguration.blinkIdKey
                )
            },
            blinkIdRecognitionKey = from.blinkIdKey,
            ocrRecognitionKey = from.ocrKey,
            isActive = from.isActive
        )
}
