/*
 * Decides NFC eligibility from three checks on the document plus the device's adapter state.
 * isEligible short-circuits left to right, so the repository is queried only for NFC-available
 * passports, and OCR completeness is checked last.
 */
package com.renbelia.mobile.android.documentcapture.id.eligibility

import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentEntity
import com.renbelia.mobile.android.mrtd.data.NfcStateRepository
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import javax.inject.Inject

class NfcEligibilityChecker @Inject constructor(
    private val nfcStateRepository: NfcStateRepository
) {

    private fun IdDocumentEntity.isNfcAvailable() = nfcAvailable

    private fun IdDocumentEntity.isPassport() =
        resourceInfo.documentType == DocumentResourceConfigEntity.DocumentTypeEntity.PASSPORT

    /**
     * Delegates to hasCompleteOcrData, which needs the date of birth, document number and expiry
     * date all present.
     */
    private fun IdDocumentEntity.hasRequiredOcrFields() =
        this.hasCompleteOcrData()

    fun isEligible(scanDocumentEntity: IdDocumentEntity): Boolean =
        scanDocumentEntity.isNfcAvailable() && scanDocumentEntity.isPassport() &&
            hasNfcAdapter() && scanDocumentEntity.hasRequiredOcrFields()

    private fun hasNfcAdapter() = nfcStateRepository.getState().hasAdapter
}
