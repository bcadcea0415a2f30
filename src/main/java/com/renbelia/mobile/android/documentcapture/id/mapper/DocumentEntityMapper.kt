/*
 * Converts the remote ScanConfiguration into the IdDocumentScanConfigurationEntity used for
 * scanning. The document type goes through the injected mapper, and each page's optional scan
 * settings are flattened into plain values.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper

import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.ScanConfiguration
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.YesNoUnknown
import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentScanConfigurationEntity
import com.renbelia.mobile.android.documentcapture.id.entity.NfcAvailability
import com.renbelia.mobile.android.documentcapture.id.entity.ScanPageEntity
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper

import javax.inject.Inject

internal class DocumentEntityMapper @Inject constructor(
    private val documentTypeDataToEntityMapper: DocumentTypeDataToEntityMapper
) : Mapper<ScanConfiguration, IdDocumentScanConfigurationEntity> {

    /**
     * Note the cross-named fields: blinkIdLicensee is filled from ocrKey and ocrRequired from
     * isActive.
     */
    override fun map(from: ScanConfiguration) =
        IdDocumentScanConfigurationEntity(
            resourceId = from.resourceId,
            documentType = documentTypeDataToEntityMapper.map(from.documentType),
            countryIso3Code = from.issuingCountryIso3Code,
            nfcConfigType = when(from.chipPresent) {
                // The three-way chipPresent answer maps one to one onto NfcAvailability, so an
                // unknown chip stays UNKNOWN rather than being treated as absent.
                YesNoUnknown.UNKNOWN -> NfcAvailability.UNKNOWN
                YesNoUnknown.YES -> NfcAvailability.AVAILABLE
                YesNoUnknown.NO -> NfcAvailability.NOT_AVAILABLE
            },
            pages = from.pages.map {
                // Pages keep their order. A page with no scanConfiguration still produces an
                // entry, with null type and recognizer, ocrSupported false and numberOfFrames 0.
                ScanPageEntity(
                    type = it.scanConfiguration?.type,
                    recognizer = it.scanConfiguration?.recognizer,
                    ocrSupported = it.scanConfiguration?.ocrSupported ?: false,
                    numberOfFrames = it.scanConfiguration?.numberOfFrames ?: 0
                )
            },
            blinkIdKey = from.blinkIdKey,
            blinkIdLicensee = from.ocrKey,
            ocrRequired = from.isActive
        )
}
