package com.renbelia.mobile.android.documentcapture.view.selection

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel.DocumentSelectionScreen
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel.NavigationEvent
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import javax.inject.Inject

/**
 * Shows how to capture the chosen document before the camera opens.
 */
class DocumentEducationalFragment : DocumentSelectionBaseFragment() {

    @Inject
    lateinit var objRequirementsAdapter: ObjectiveRequirementsAdapter

    private lateinit var header: TextView
    private lateinit var subHeader: TextView
    private lateinit var video: VideoView
    private lateinit var picture: ImageView
    private lateinit var cta: YotiButton
    private var scanConfiguration: IScanConfigurationViewData? = null

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so objRequirementsAdapter and the view model are
        // ready for the base class.
        DocumentCaptureCoreSession.instance.featureComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.doc_fragment_document_educational, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        header = view.findViewById(R.id.docEducationalHeader)
        subHeader = view.findViewById(R.id.docEducationalSubHeader)
        video = view.findViewById(R.id.docEducationalVideo)
        picture = view.findViewById(R.id.docEducationalPicture)
        cta = view.findViewById(R.id.docEducationalCta)
        // Stays disabled until a scan configuration arrives in displayScanConfigurationReadyState.
        cta.isEnabled = false
        // Does nothing while no scan configuration is held.
        cta.setOnClickListener { scanConfiguration?.let { navigateToDocumentScan(it) } }
        view.findViewById<View>(R.id.docEducationalMoreAbout).setOnClickListener {
            documentSelectionViewModel.moreAboutVerification()
        }
        // The requirement list is fixed and does not depend on the document.
        objRequirementsAdapter.requirements = listOf(
            R.string.doc_educational_requirement_original,
            R.string.doc_educational_requirement_corners,
            R.string.doc_educational_requirement_glare
        )
        view.findViewById<RecyclerView>(R.id.docEducationalRequirements).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = objRequirementsAdapter
        }
        // Views are found first, so callbacks from the base class can use them.
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so they
        // never touch released views.
        observe(viewLifecycleOwner, documentSelectionViewModel.getDocumentEducationalViewData(), ::display)
    }

    override fun getDocumentSelectionScreen() = DocumentSelectionScreen.DOCUMENT_EDUCATIONAL

    private fun display(data: DocumentEducationalViewData) {
        header.text = data.headerText.getString(resources)
        subHeader.text = data.subHeaderText.getString(resources)
        cta.setText(data.primaryCtaText)
        val media = data.profilePictureUrl
        // Both are hidden first, so media left from an earlier update is not shown next to the new
        // one.
        picture.visibility = View.GONE
        video.visibility = View.GONE
        when (media?.mediaType) {
            EducationalMediaResource.MediaType.VIDEO -> {
                video.visibility = View.VISIBLE
                // Media the player can't play is shown as a still picture instead
                video.setOnErrorListener { _, _, _ ->
                    video.visibility = View.GONE
                    showPicture(media.mediaResId)
                    true
                }
                // This uri form plays the raw resource mediaResId from this app's package.
                video.setVideoURI(Uri.parse("android.resource://${requireContext().packageName}/${media.mediaResId}"))
                video.start()
            }
            EducationalMediaResource.MediaType.PICTURE -> showPicture(media.mediaResId)
            null -> {}
        }
    }

    private fun showPicture(resId: Int) {
        picture.visibility = View.VISIBLE
        // The stream is closed after decoding. An undecodable resource gives null, which leaves
        // the picture empty.
        picture.setImageBitmap(resources.openRawResource(resId).use { BitmapFactory.decodeStream(it) })
    }

    override fun displayDocumentRequirementConfigLoadingState() {
        cta.showProgress()
    }

    /**
     * When this is the first screen, the document is known from the configuration: its scan
     * configuration is fetched right away.
     */
    override fun displayDocumentRequirementConfigReadyState(data: DocumentSelectionViewData) {
        // Fetches only once. It skips the fetch when a configuration is held or when a load has
        // already started or ended, so repeated ready states send no second request.
        if (scanConfiguration == null &&
            documentSelectionViewModel.getScanConfigurationLoadStatus().value == null
        ) {
            retrieveScanConfiguration()
        }
    }

    /**
     * Progress is hidden before the base class shows the failure.
     */
    override fun displayDocumentRequirementConfigFailureState(failure: Failure) {
        cta.hideProgress()
        super.displayDocumentRequirementConfigFailureState(failure)
    }

    override fun displayScanConfigurationLoadingState() {
        cta.showProgress()
    }

    /**
     * Keeping the configuration is what lets the enabled button navigate.
     */
    override fun displayScanConfigurationReadyState(data: IScanConfigurationViewData) {
        scanConfiguration = data
        cta.hideProgress()
        cta.isEnabled = true
    }

    override fun displayScanConfigurationFailureState(failure: Failure) {
        cta.hideProgress()
        super.displayScanConfigurationFailureState(failure)
    }

    override fun onNavigationEventReceived(navEvent: NavigationEvent) {
        // Other events are not handled on this screen.
        when (navEvent) {
            is NavigationEvent.NavigateToDocumentScan -> navigateToDocumentScan(navEvent.scanConfiguration)
            is NavigationEvent.NavigateToMoreAboutVerification -> navigateToMoreAboutVerification(navEvent.screenArgs)
            NavigationEvent.NavigateToCameraPermissions -> navigateToCameraPermissions()
            else -> {}
        }
    }
}
