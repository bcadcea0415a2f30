package com.renbelia.mobile.android.documentcapture.id.view.verify

import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import com.renbelia.mobile.android.mrtd.domain.model.BacCredential
import com.renbelia.mobile.android.yotidocs.common.Mapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Builds the key to a passport's chip from what was read off its pages: the document number, the
 * date of birth and the date of expiry (dates as YYMMDD, as in the MRZ).
 */
class VerifyViewModel @Inject constructor() : Mapper<DocumentScanResultViewData, BacCredential> {

    override fun map(from: DocumentScanResultViewData): BacCredential {
        // Each field is taken from the first page that carries it, so pages may each hold only
        // part of the details.
        val documentNumber = from.results.firstNotNullOfOrNull { it.documentData?.documentNumber }
        val dateOfBirth = from.results.firstNotNullOfOrNull { it.holder?.dateOfBirth }
        val dateOfExpiry = from.results.firstNotNullOfOrNull { it.documentData?.dateOfExpiry }
        // Any missing field throws IllegalStateException, because the chip cannot be opened
        // without all three.
        return BacCredential(
            documentNumber ?: throw IllegalStateException("No document number was read"),
            mrzDate(dateOfBirth ?: throw IllegalStateException("No date of birth was read")),
            mrzDate(dateOfExpiry ?: throw IllegalStateException("No date of expiry was read"))
        )
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device language. For example, 1 March 1990
     * gives "900301".
     */
    private fun mrzDate(date: Date): String =
        SimpleDateFormat("yyMMdd", Locale.US).format(date)
}
