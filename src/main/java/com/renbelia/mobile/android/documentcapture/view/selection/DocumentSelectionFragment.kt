package com.renbelia.mobile.android.documentcapture.view.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel.DocumentSelectionScreen
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel.NavigationEvent
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import javax.inject.Inject

/**
 * Choose the country a document comes from and the document type.
 */
class DocumentSelectionFragment : DocumentSelectionBaseFragment() {

    @Inject
    lateinit var documentsAdapter: DocumentsAdapter

    private lateinit var progress: ProgressBar
    private lateinit var header: TextView
    private lateinit var country: TextView

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so documentsAdapter is set before the base
        // class's callbacks run.
        DocumentCaptureCoreSession.instance.featureComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.doc_fragment_document_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progress = view.findViewById(R.id.docSelectionProgress)
        header = view.findViewById(R.id.docSelectionHeader)
        country = view.findViewById(R.id.docSelectionCountry)
        country.setOnClickListener { documentSelectionViewModel.changeCountry() }
        view.findViewById<View>(R.id.docSelectionMoreAbout).setOnClickListener {
            documentSelectionViewModel.moreAboutVerification()
        }
        // A tapped document goes to the view model and is not navigated to directly.
        documentsAdapter.clickListener = { documentSelectionViewModel.setSelectedDocument(it) }
        // The adapter is attached once a country gives it its documents (it has no list before).
        view.findViewById<RecyclerView>(R.id.docSelectionDocuments).layoutManager = LinearLayoutManager(context)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getDocumentSelectionScreen() = DocumentSelectionScreen.DOCUMENT_SELECTION

    override fun displayDocumentRequirementConfigLoadingState() {
        progress.visibility = View.VISIBLE
    }

    override fun displayDocumentRequirementConfigReadyState(data: DocumentSelectionViewData) {
        progress.visibility = View.GONE
        header.text = data.headerText.getString(resources)
        // With no country chosen, a prompt is shown in place of a name.
        country.text = data.selectedCountry?.name ?: getString(R.string.doc_selection_choose_country)
        // Documents are listed only once a country is selected. With none, the list has no adapter
        // and stays empty.
        data.selectedCountry?.let {
            documentsAdapter.country = it
            // The adapter is attached again on every ready state, which makes the list rebind with
            // the current country's documents.
            requireView().findViewById<RecyclerView>(R.id.docSelectionDocuments).adapter = documentsAdapter
        }
    }

    override fun displayDocumentRequirementConfigFailureState(failure: Failure) {
        progress.visibility = View.GONE
        super.displayDocumentRequirementConfigFailureState(failure)
    }

    override fun displayScanConfigurationLoadingState() {
        // The chosen document's row shows the progress
    }

    override fun displayScanConfigurationReadyState(data: IScanConfigurationViewData) {
        // Clears the chosen row's progress once the configuration has loaded.
        documentsAdapter.resetViews()
    }

    override fun displayScanConfigurationFailureState(failure: Failure) {
        // Clears the chosen row's progress before the base class shows the failure.
        documentsAdapter.resetViews()
        super.displayScanConfigurationFailureState(failure)
    }

    override fun onNavigationEventReceived(navEvent: NavigationEvent) {
        val navController = findNavController()
        when (navEvent) {
            is NavigationEvent.NavigateToDocumentScan -> navigateToDocumentScan(navEvent.scanConfiguration)
            is NavigationEvent.NavigateToDocumentEducational -> navController.navigateSafe(
                if (navEvent.isFirstScreen) {
                    DocumentSelectionFragmentDirections.actionSingleDocumentEducationalAsStartDestination()
                } else {
                    DocumentSelectionFragmentDirections.actionDocumentSelectionFragmentToDocumentEducational()
                }
            )
            is NavigationEvent.NavigateToMoreAboutVerification -> navigateToMoreAboutVerification(navEvent.screenArgs)
            NavigationEvent.NavigateToCountrySelection -> navController.navigateSafe(
                DocumentSelectionFragmentDirections.actionDocumentSelectionFragmentToCountrySelectionFragment()
            )
            NavigationEvent.NavigateToCameraPermissions -> navigateToCameraPermissions()
        }
    }
}
