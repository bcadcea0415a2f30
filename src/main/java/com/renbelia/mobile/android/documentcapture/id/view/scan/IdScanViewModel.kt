/*
 * Holds the ID scan screen's state and turns scan callbacks into view states posted on one event
 * LiveData. The fragment must call setSavedStateHandle first and storeScanConfig next. Each
 * capture handler then reads the stored configuration, maps the capture to an entity to check NFC
 * eligibility, and maps it to review or result view data. Error paths set a session status before
 * posting an Error state.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.renbelia.mobile.android.commons.util.FileManager
import com.renbelia.mobile.android.commonui.SavedStateHandleHolder
import com.renbelia.mobile.android.commonui.SingleLiveDataEvent
import com.renbelia.mobile.android.documentcapture.id.eligibility.NfcEligibilityChecker
import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType
import javax.inject.Inject

class IdScanViewModel @Inject constructor(
    private val sessionStatus: SessionStatus,
    private val documentCaptureResultMapper: DocumentCaptureResultMapper,
    private val documentScanResultsMapper: DocumentScanResultMapper,
    private val documentCaptureToEntityMapper: DocumentCaptureToEntityMapper,
    private val getCanPerformNfcRead: NfcEligibilityChecker
) : ViewModel(), SavedStateHandleHolder {

    /**
     * The mutable event stays private, and callers observe it only through viewState.
     */
    private val viewEvent = SingleLiveDataEvent<IdScanViewState>()
    val viewState = viewEvent as LiveData<IdScanViewState>

    private lateinit var savedStateHandle: SavedStateHandle
    /**
     * Every capture handler reads this, so using one before storeScanConfig throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scanConfigData: IdScanConfigurationViewData

    override fun setSavedStateHandle(handle: SavedStateHandle) {
        savedStateHandle = handle
    }

    /**
     * Also saves the configuration in the saved state handle under a fixed key, so
     * setSavedStateHandle must have been called first.
     */
    fun storeScanConfig(scanViewData: IdScanConfigurationViewData) {
        viewEvent.value = IdScanViewState.ScanConfigStored(scanViewData)
        scanConfigData = scanViewData
        savedStateHandle.set("KEY_SAVEDSTATE_SCAN_CONFIG_VIEWDATA", scanConfigData)
    }

    fun onRetry() {
        viewEvent.value = IdScanViewState.Retry
    }

    fun onCancel() {
        viewEvent.value = IdScanViewState.Cancel
    }

    fun onScanError() {
        sessionStatus
            .setSessionStatus(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR)
        viewEvent.value = IdScanViewState.Error(Failure.GenericError)
    }

    private fun showInternalError() {
        sessionStatus
            .setSessionStatus(
                SessionStatusType.UNEXPECTED_INTERNAL_ERROR
            )
        viewEvent.value = IdScanViewState.Error(Failure.GenericError)
    }

    fun onFrontCaptured(resultFront: DocumentCaptureResult) {
        // Side 0 marks the front page, and onBackCaptured passes 1.
        processCapture(resultFront, 0)
    }

    fun onBackCaptured(resultBack: DocumentCaptureResult) {
        processCapture(resultBack, 1)
    }

    private fun processCapture(result: DocumentCaptureResult, side: Int) {
        val entity = documentCaptureToEntityMapper.map(
            DocumentCaptureToEntityMapper.DocumentCaptureMapperInput(
                scanConfigData,
                result
            )
        )
        // Eligibility is worked out from the mapped entity before the review mapping runs, and the
        // mapping receives it as a flag.
        val nfcAvailable = getCanPerformNfcRead.isEligible(entity)
        try {
            val data = documentCaptureResultMapper.map(
                DocumentCaptureResultMapper.PageScanReviewInput(
                    scanConfigData,
                    result,
                    side,
                    nfcAvailable
                )
            )
            data?.let { viewEvent.value = IdScanViewState.PageReview(data) }
        } catch (exception: IllegalStateException) {
            showInternalError()
        }
    }

    fun onDocumentResults(
        resultFront: DocumentCaptureResult,
        result: DocumentCaptureResult?
    ) {
        val entity = documentCaptureToEntityMapper.map(
            DocumentCaptureToEntityMapper.DocumentCaptureMapperInput(
                scanConfigData,
                resultFront
            )
        )
        // NFC eligibility is judged from the front capture only, so the second result never
        // decides between ResultsWithNfc and Results.
        val nfcAvailable = getCanPerformNfcRead.isEligible(entity)
        val data = documentScanResultsMapper.map(
            DocumentScanResultMapper.ScanResultInput(
                scanConfigData,
                resultFront,
                result
            )
        )
        data?.let {
            viewEvent.value =
                if (nfcAvailable) IdScanViewState.ResultsWithNfc(data) else
                    IdScanViewState.Results(data)
        }
    }

    fun clearTempFiles(context: Context) {
        // Clears the current view state, then deletes the private docTemp directory and its
        // contents.
        viewEvent.value = null
        val docTempDir = context.getDir("docTemp", Context.MODE_PRIVATE)
        FileManager.deleteDir(docTempDir)
    }
}
