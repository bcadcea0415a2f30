/*
 * Builds argument-free navigation actions leaving the document selection screen, each wrapping an
 * action resource id in ActionOnlyNavDirections for a NavController.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renbelia.mobile.android.documentcapture.R

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class DocumentSelectionFragmentDirections private constructor() {
    companion object {
        /**
         * Each call returns a new directions object carrying no arguments.
         */
        fun actionDocumentSelectionFragmentToCountrySelectionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_documentSelectionFragment_to_countrySelectionFragment)

        fun actionDocumentSelectionFragmentToDocumentEducational(): NavDirections = ActionOnlyNavDirections(R.id.action_documentSelectionFragment_to_document_educational)

        fun actionSingleDocumentEducationalAsStartDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_single_document_educational_as_start_destination)
    }
}
