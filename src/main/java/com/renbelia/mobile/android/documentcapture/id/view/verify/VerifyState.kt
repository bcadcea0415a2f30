/*
 * Closed set of four states posted by VerifyYourDetailsViewModel; only Upload and CaptureNfc carry
 * data, the scan result and a BacCredential respectively.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify

import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import com.renbelia.mobile.android.mrtd.domain.model.BacCredential

internal sealed class VerifyState {
    data class Upload(val documentScanResultViewData: DocumentScanResultViewData) : VerifyState()
    data class CaptureNfc(val bacCredential: BacCredential) : VerifyState()
    object Idle : VerifyState()
    object Cancelled : VerifyState()
}
