package com.renbelia.mobile.android.documentcapture.id.view.scan

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.di.BaseDocumentCaptureActivity
import com.renbelia.mobile.android.documentcapture.id.view.scan.PageScanReviewViewModel.PageScanReviewState
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsFragmentArgs
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadFragmentArgs
import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense
import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.ui.IScanDocument
import javax.inject.Inject

/**
 * Scans the ID document page after page: each page is reviewed before the next one; once all are
 * in, the document goes on to the chip offer (when the chip can be read) or to the upload.
 */
class DocumentScanFragment : BaseFragment(R.layout.doc_fragment_document_scan), IScanDocument.Listener {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    @Inject
    lateinit var scanHelper: IdScanDocumentFactory

    private lateinit var scanViewModel: IdScanViewModel
    private lateinit var reviewViewModel: PageScanReviewViewModel
    private lateinit var scanConfiguration: IdScanConfigurationViewData
    private var scanDocument: IScanDocument? = null
    /**
     * Index into scanConfiguration.pages of the page being scanned, where 0 is the front.
     */
    private var currentPage = 0
    /**
     * Results keyed by page index. Scanning a page again replaces its earlier result.
     */
    private val results = mutableMapOf<Int, DocumentCaptureResult>()

    override fun onAttach(context: Context) {
        BaseDocumentCaptureActivity.getInstance().getFeatureComponent(requireActivity()).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scanConfiguration = IdScanNavigationArgsBuilder.fromBundle(requireArguments()).scanConfiguration
        val factory = viewModelFactoryProvider.create(requireActivity())
        scanViewModel = ViewModelProvider(requireActivity(), factory)[IdScanViewModel::class.java]
        reviewViewModel = ViewModelProvider(requireActivity(), factory)[PageScanReviewViewModel::class.java]
        observe(viewLifecycleOwner, scanViewModel.viewState, ::onScanState)
        observe(viewLifecycleOwner, reviewViewModel.state, ::onReviewState)
        // The scan does not start here. It starts when the view model reports ScanConfigStored.
        scanViewModel.storeScanConfig(scanConfiguration)
    }

    private fun onScanState(state: IdScanViewState) {
        when (state) {
            is IdScanViewState.ScanConfigStored -> startScan(state.scanConfiguration)
            // Rescans only the current page and keeps the results already taken.
            IdScanViewState.Retry -> scanDocument?.scanPage(currentPage)
            // When there is nothing to pop, the whole flow is cancelled.
            IdScanViewState.Cancel -> if (!findNavController().popBackStack()) cancelFlow()
            is IdScanViewState.Error -> showFailure(state.failure, ScanErrorDialog.getScanErrorDialogTag())
            is IdScanViewState.PageReview -> reviewViewModel.onPageReviewDataLoaded(state.pageScanReviewViewData)
            is IdScanViewState.Results -> findNavController().navigateSafe(
                R.id.action_scan_to_upload,
                DocumentUploadFragmentArgs(state.documentScanResultViewData).toBundle()
            )
            is IdScanViewState.ResultsWithNfc -> findNavController().navigateSafe(
                R.id.action_scan_to_verify,
                VerifyYourDetailsFragmentArgs(state.documentScanResultViewData).toBundle()
            )
        }
    }

    private fun onReviewState(state: PageScanReviewState) {
        when (state) {
            is PageScanReviewState.ScreenLoading -> showReview(state.screenData, uploadOption = false)
            is PageScanReviewState.ScreenLoadingWithUploadOption -> showReview(state.screenData, uploadOption = true)
            PageScanReviewState.ReviewReady -> reviewFragment()?.showActions()
            // Whether the review was dismissed or could not be shown, the flow moves on to the
            // next page or to the results.
            PageScanReviewState.ReviewUnavailable, PageScanReviewState.Dismissed -> {
                hideReview()
                // Reset so the finished review is not acted on again.
                reviewViewModel.reset()
                nextPage()
            }
            // Hides the review and asks for the same page again.
            PageScanReviewState.Loading -> {
                hideReview()
                reviewViewModel.reset()
                scanViewModel.onRetry()
            }
            PageScanReviewState.Idle -> {}
        }
    }

    /**
     * Always starts again from the front with no results kept.
     */
    private fun startScan(configuration: IdScanConfigurationViewData) {
        currentPage = 0
        results.clear()
        // Reuses a scan screen the fragment manager already holds, such as one restored after
        // recreation, instead of adding a second one.
        val existing = childFragmentManager.findFragmentByTag(SCAN_TAG) as? IScanDocument
        val document = existing ?: scanHelper.createScanDocument(
            DocumentScanDetailedConfig(configuration.pages, configuration.ocrRequired),
            configuration,
            BlinkIDLicense(configuration.blinkIdKey, configuration.blinkIdLicensee),
            SCAN_REQUEST_CODE
        ).also {
            // commitNow attaches the scan screen before scanPage is called on it.
            childFragmentManager.beginTransaction().replace(R.id.docScanContainer, it.asFragment(), SCAN_TAG).commitNow()
        }
        scanDocument = document
        document.scanPage(currentPage)
    }

    private fun nextPage() {
        // With two pages, page 0 moves on to page 1, and after page 1 the results are handed over.
        if (currentPage + 1 < scanConfiguration.pages.size) {
            currentPage++
            scanDocument?.scanPage(currentPage)
        } else {
            // The front result must exist, because getValue throws otherwise. The back is null for
            // a one-page document.
            scanViewModel.onDocumentResults(results.getValue(0), results[1])
        }
    }

    override fun onPageScanned(requestCode: Int, pageIndex: Int, result: DocumentCaptureResult) {
        results[pageIndex] = result
        // Any page other than 0 is treated as the back.
        if (pageIndex == 0) scanViewModel.onFrontCaptured(result) else scanViewModel.onBackCaptured(result)
    }

    override fun onScanCancelled(requestCode: Int) = scanViewModel.onCancel()

    override fun onScanError(requestCode: Int) = scanViewModel.onScanError()

    private fun showReview(data: PageScanReviewViewData, uploadOption: Boolean) {
        // commitNow makes the review findable by reviewFragment() as soon as ReviewReady arrives.
        childFragmentManager.beginTransaction()
            .replace(R.id.docReviewContainer, DocumentPageReviewFragment.newInstance(data, uploadOption), REVIEW_TAG)
            .commitNow()
    }

    /**
     * Null when no review is shown, so ReviewReady and hideReview then do nothing.
     */
    private fun reviewFragment() = childFragmentManager.findFragmentByTag(REVIEW_TAG) as? DocumentPageReviewFragment

    private fun hideReview() {
        reviewFragment()?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
    }

    override fun onPositiveButtonClick(dialogTag: String) {
        if (dialogTag == ScanErrorDialog.getScanErrorDialogTag()) scanViewModel.onRetry()
    }

    override fun onNegativeButtonClick(dialogTag: String) {
        if (dialogTag == ScanErrorDialog.getScanErrorDialogTag()) cancelFlow()
    }

    private companion object {
        const val SCAN_TAG = "SCAN_DOCUMENT"
        const val REVIEW_TAG = "PAGE_REVIEW"
        const val SCAN_REQUEST_CODE = 4001
    }
}
