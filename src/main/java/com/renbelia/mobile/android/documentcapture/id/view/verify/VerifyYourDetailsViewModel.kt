/*
 * Turns the verify screen's actions into VerifyState values and publishes each one, wrapped in a
 * new SingleEvent, through viewState. Every public method goes through postState, which sets the
 * value synchronously, so callers must be on the main thread as LiveData.setValue requires.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renbelia.mobile.android.commonui.SingleEvent
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import javax.inject.Inject

internal class VerifyYourDetailsViewModel @Inject constructor(
    private val bacCredentialMapper: VerifyViewModel
) : ViewModel() {

    private val mutableViewState = MutableLiveData<SingleEvent<VerifyState>>()
    val viewState: LiveData<SingleEvent<VerifyState>> = mutableViewState

    private fun postState(state: VerifyState) {
        mutableViewState.value = SingleEvent(state)
    }

    fun uploadDocument(documentScanResultViewData: DocumentScanResultViewData) {
        postState(VerifyState.Upload(documentScanResultViewData))
    }

    fun postNfcCredential(documentScanResultViewData: DocumentScanResultViewData) {
        // The credential is produced by the injected mapper from the scan result before the state
        // is posted.
        postState(VerifyState.CaptureNfc(bacCredentialMapper.map(documentScanResultViewData)))
    }

    fun postIdle() {
        postState(VerifyState.Idle)
    }

    fun postCancelled() {
        postState(VerifyState.Cancelled)
    }

    fun uploadWithChipData(chip: Map<Int, ByteArray>, documentScanResultViewData: DocumentScanResultViewData) {
        // This mutates the caller's scan result in place, so the chip map stays attached to that
        // same object after the Upload is posted.
        documentScanResultViewData.chipData = chip
        postState(VerifyState.Upload(documentScanResultViewData))
    }
}
