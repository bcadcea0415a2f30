/*
 * Carries the settings for scanning one document type from one country: resource identity, NFC
 * configuration, the page list, the BlinkID key with an optional licensee, and whether OCR is
 * required.
 */
package com.renbelia.mobile.android.documentcapture.id.entity

import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

data class IdDocumentScanConfigurationEntity(
    override val resourceId: String,
    override val documentType: DocumentResourceConfigEntity.DocumentTypeEntity,
    override val countryIso3Code: String,
    val nfcConfigType: NfcAvailability,
    val pages: List<ScanPageEntity>,
    val blinkIdKey: String,
    val blinkIdLicensee: String?,
    val ocrRequired: Boolean
) : IScanConfigurationEntity
