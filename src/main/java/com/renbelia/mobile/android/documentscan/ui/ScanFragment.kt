package com.renbelia.mobile.android.documentscan.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.microblink.entities.recognizers.Recognizer
import com.microblink.image.Image
import com.microblink.recognition.RecognitionSuccessType
import com.microblink.view.recognition.DetectionStatus
import com.microblink.view.recognition.ScanEngineView
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense
import com.renbelia.mobile.android.documentscan.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.processing.DocumentCaptureInteractor
import com.renbelia.mobile.android.documentscan.processing.DocumentCaptureProcessor
import com.renbelia.mobile.android.documentscan.processing.DocumentRecognizers
import com.renbelia.mobile.android.scan.R
import com.renbelia.mobile.android.scan.ui.FocusView

/**
 * The camera screen of a document scan: films the page, keeps its picture and frames and reads its
 * text through [ScanDocumentMultiSideViewModel], and hands each scanned page to its host.
 */
class ScanFragment : Fragment(R.layout.scan_fragment_document), IScanDocument {

    private lateinit var viewModel: ScanDocumentMultiSideViewModel
    private lateinit var engine: ScanEngineView
    private var requestCode = 0
    /**
     * Holds a page requested before the view exists; it is scanned at the end of onViewCreated.
     */
    private var pendingPage: Int? = null
    /**
     * Whether the engine accepted the licence; checked before each scan.
     */
    private var licensed = false

    /**
     * Looked up on each call, so it follows the current parent; when neither implements Listener,
     * events are dropped.
     */
    private val listener: IScanDocument.Listener?
        get() = parentFragment as? IScanDocument.Listener ?: activity as? IScanDocument.Listener

    override fun asFragment(): Fragment = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // ScanFragmentFactory sets these arguments; a fragment created any other way throws here.
        val scanConfig = arguments.getParcelable<DocumentScanDetailedConfig>(ARG_SCAN_CONFIG)!!
        val viewConfig = arguments.getParcelable<IdScanConfigurationViewData>(ARG_VIEW_CONFIG)!!
        requestCode = arguments.getInt(ARG_REQUEST_CODE)
        // Scoped to this fragment, so the view model and its frames survive a view recreation; the
        // factory runs only the first time.
        viewModel = ViewModelProvider(this, Factory(requireContext().applicationContext, scanConfig, viewConfig))[ScanDocumentMultiSideViewModel::class.java]

        val instructions = view.findViewById<TextView>(R.id.scanInstructions)
        val focus = view.findViewById<FocusView>(R.id.scanFocus)
        engine = view.findViewById(R.id.scanEngine)
        val licence = arguments.getParcelable<BlinkIDLicense>(ARG_LICENCE)!!
        licensed = engine.setLicence(licence.key, licence.licensee)
        engine.setListener(object : ScanEngineView.Listener {
            override fun onDetectionStatus(status: DetectionStatus) = viewModel.onDetectionStatus(status)

            override fun onImage(image: Image) = viewModel.onImageCaptured(image)

            override fun onRecognitionResult(type: RecognitionSuccessType, result: Recognizer.Result?) {
                // A null result is ignored.
                result?.let { viewModel.onRecognitionResult(type, it) }
            }
        })
        view.findViewById<Button>(R.id.scanCancel).setOnClickListener {
            engine.stop()
            listener?.onScanCancelled(requestCode)
        }
        // Recomputed on every layout from the current page's scale, so a page change takes effect
        // on the next layout.
        view.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            focus.setFocusArea(focusArea(right - left, bottom - top, viewModel.stateManager.pageConfig().scale))
        }
        // Observed with the view's lifecycle, so no updates arrive after the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ScanViewState.PageReadyState -> instructions.text = getString(
                    if (state.page.pageSide == 0) R.string.scan_instructions_front else R.string.scan_instructions_back,
                    getString(viewConfig.documentName)
                )
                ScanViewState.ScanSuccessState -> instructions.setText(R.string.scan_document_in_view)
                ScanViewState.ScanFailureState -> instructions.setText(R.string.scan_document_not_in_view)
                ScanViewState.ScanErrorState -> {
                    engine.stop()
                    listener?.onScanError(requestCode)
                }
                is ScanViewState.PageScannedState -> {
                    viewModel.onCompleted()
                    engine.stop()
                    // The index comes from the page config, which may differ from the index passed
                    // to scanPage.
                    listener?.onPageScanned(requestCode, state.page.index, state.result)
                }
            }
        }
        // Cleared before scanning, so a page requested early is scanned once.
        pendingPage?.let {
            pendingPage = null
            scanPage(it)
        }
    }

    override fun scanPage(pageIndex: Int) {
        // The view model and engine are set up together with the view, so the request waits until
        // then.
        if (view == null) {
            // Scanned as soon as the camera view is there
            pendingPage = pageIndex
            return
        }
        // selectPage clamps out-of-range indexes to the first or last page. It comes first because
        // the state machine reads pageConfig() when it announces a ready page.
        viewModel.stateManager.selectPage(pageIndex)
        viewModel.onReset()
        viewModel.onScanModeChanged(true)
        if (!licensed) {
            // The engine refused its licence and scans nothing: the scan fails as an engine error
            listener?.onScanError(requestCode)
            return
        }
        engine.startScan(pageIndex)
    }

    override fun onDestroyView() {
        // The engine stops and scan mode ends with the view; the view model stays and a later view
        // gets a new engine.
        engine.stop()
        viewModel.onScanModeChanged(false)
        super.onDestroyView()
    }

    /** The page's outline in the middle of the screen, 90% wide, [scale] times as high. */
    private fun focusArea(width: Int, height: Int, scale: Float) = Rect().apply {
        // On a 1080×1920 view with scale 0.63: 972 wide and 612 high (capped at 1728), from 54,654
        // to 1026,1266.
        val areaWidth = width * 9 / 10
        val areaHeight = minOf((areaWidth * scale).toInt(), height * 9 / 10)
        set((width - areaWidth) / 2, (height - areaHeight) / 2, (width + areaWidth) / 2, (height + areaHeight) / 2)
    }

    private class Factory(
        private val context: Context,
        private val scanConfig: DocumentScanDetailedConfig,
        private val viewConfig: IdScanConfigurationViewData
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Frames are kept only when some page asks for them; otherwise 0.
            val frameCount = if (scanConfig.pages.any { it.highRes }) FRAMES_PER_PAGE else 0
            val interactor = DocumentCaptureInteractor(frameCount, FRAME_INTERVAL_MS)
            // Chosen once from the first page's document type and used for every page.
            val recognizer = DocumentRecognizers.forDocument(
                scanConfig.pages.firstOrNull()?.documentTypeName.orEmpty(), viewConfig.countryIso3Code
            )
            val processor = DocumentCaptureProcessor(
                context, TEMP_DIR, DocumentRecognizers.extractors(), interactor, recognizer, scanConfig.pages
            )
            // The view model and the processor share one interactor, and every part gets the same
            // page list.
            return ScanDocumentMultiSideViewModel(ScanStateManager(scanConfig.pages), interactor, processor) as T
        }
    }

    companion object {
        /**
         * Argument keys; ScanFragmentFactory fills all four.
         */
        const val ARG_SCAN_CONFIG = "ScanFragment.scanConfig"
        const val ARG_VIEW_CONFIG = "ScanFragment.viewConfig"
        const val ARG_LICENCE = "ScanFragment.licence"
        const val ARG_REQUEST_CODE = "ScanFragment.requestCode"

        /** The directory the page pictures and frames go to (removed when the capture ends). */
        const val TEMP_DIR = "docTemp"
        /**
         * Up to 3 frames per page, at least 30 ms apart.
         */
        private const val FRAMES_PER_PAGE = 3
        private const val FRAME_INTERVAL_MS = 30L
    }
}
