package com.renbelia.mobile.android.documentcapture.view.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel.DocumentSelectionScreen
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel.NavigationEvent

/**
 * Choose the country the document comes from; back to the document selection afterwards.
 */
class CountrySelectionFragment : DocumentSelectionBaseFragment() {

    private lateinit var list: ListView

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so injected members are set before the base
        // class's callbacks run.
        DocumentCaptureCoreSession.instance.featureComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.doc_fragment_country_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must be set before super.onViewCreated, so list is initialised before any display
        // callback reads it.
        list = view.findViewById(R.id.docCountryList)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getDocumentSelectionScreen() = DocumentSelectionScreen.DOCUMENT_SELECTION

    override fun displayDocumentRequirementConfigLoadingState() {}

    override fun displayDocumentRequirementConfigReadyState(data: DocumentSelectionViewData) {
        // Rows follow the order of data.countries, so a clicked position indexes that list
        // directly.
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, data.countries.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            documentSelectionViewModel.setSelectedCountry(data.countries[position])
            // Popping returns to the screen beneath instead of pushing a new selection screen on
            // top.
            findNavController().popBackStack()
        }
    }

    override fun displayScanConfigurationLoadingState() {}

    override fun displayScanConfigurationReadyState(data: IScanConfigurationViewData) {}

    override fun onNavigationEventReceived(navEvent: NavigationEvent) {}
}
