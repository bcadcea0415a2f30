package com.renbelia.mobile.android.documentscan.ui.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.microblink.view.recognition.ScanEngineView
import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult

/**
 * A screen that films a document's code; when its text could not be read as a document the
 * scanner starts over.
 */
class QrCodeFragment : Fragment(), DocumentCaptureView {

    private lateinit var scannerView: ScanEngineView

    /**
     * Set only by onSuccess, so it stays null until a capture succeeds.
     */
    var result: DocumentCaptureResult? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScanEngineView(inflater.context).also { scannerView = it }

    override fun onSuccess(result: DocumentCaptureResult) {
        this.result = result
    }

    override fun onError(throwable: Throwable) {
        displayErrorState()
    }

    override fun displayErrorState() {
        // Needs onCreateView to have run, because scannerView is lateinit and would throw before
        // then. View.post runs the reset on the main thread, even when the error arrives from
        // another thread.
        scannerView.post(QrCodeResetRunnable(this))
    }

    companion object {
        @JvmStatic
        fun getScannerView(fragment: QrCodeFragment) = fragment.scannerView
    }
}
