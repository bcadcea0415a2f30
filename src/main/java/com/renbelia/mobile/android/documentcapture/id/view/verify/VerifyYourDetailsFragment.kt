package com.renbelia.mobile.android.documentcapture.id.view.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.di.BaseDocumentCaptureActivity
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadFragmentArgs
import com.renbelia.mobile.android.mrtd.MrtdFeature
import java.text.DateFormat
import javax.inject.Inject

/**
 * Shows the details read off the passport and offers to read its chip too; the document is then
 * uploaded, with the chip's data when it was read.
 */
class VerifyYourDetailsFragment : BaseFragment(R.layout.doc_fragment_verify_your_details) {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    private lateinit var viewModel: VerifyYourDetailsViewModel

    /**
     * The arguments are parsed again on every read; the document comes only from the arguments,
     * never from the view model.
     */
    private val document: DocumentScanResultViewData
        get() = VerifyYourDetailsFragmentArgs.fromBundle(requireArguments()).documentScanResultViewData

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the factory provider is set before any restored
        // state needs it.
        BaseDocumentCaptureActivity.getInstance().getFeatureComponent(requireActivity()).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is fetched only after the view exists, so the click listeners below must
        // not run before this line.
        viewModel = ViewModelProvider(this, viewModelFactoryProvider.create(this))[VerifyYourDetailsViewModel::class.java]
        configureAppBar(view.findViewById<YotiAppbar>(R.id.appBar), NavigationIcon.BACK_BLACK)
        view.findViewById<TextView>(R.id.docVerifyDetails).text = details(document)
        view.findViewById<YotiButton>(R.id.docVerifyReadChip).setOnClickListener {
            viewModel.postNfcCredential(document)
        }
        view.findViewById<YotiButton>(R.id.docVerifyUpload).setOnClickListener {
            viewModel.uploadDocument(document)
        }
        // Each event is handled only once, so a recreated view does not navigate again or start a
        // second chip read.
        viewModel.viewState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled { state ->
                when (state) {
                    is VerifyState.Upload -> findNavController().navigateSafe(
                        R.id.action_verify_to_upload,
                        DocumentUploadFragmentArgs(state.documentScanResultViewData).toBundle()
                    )
                    is VerifyState.CaptureNfc -> @Suppress("DEPRECATION") startActivityForResult(
                        MrtdFeature.createIntent(requireContext(), state.bacCredential), NFC_REQUEST_CODE
                    )
                    // Goes back to the scan screen and keeps it on the stack (inclusive is false).
                    VerifyState.Cancelled -> findNavController().popBackStack(R.id.id_nav_scan_fragment, false)
                    // Idle only ends a pending step, so the screen stays as it is.
                    VerifyState.Idle -> {}
                }
            }
        }
    }

    /**
     * Back from the chip reading: upload with the chip's data when it was read, without it when
     * the user went on without the chip; stay here when the chip step was left.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other requests are left to the superclass call above.
        if (requestCode != NFC_REQUEST_CODE) return
        if (resultCode == Activity.RESULT_OK) {
            // A successful chip step with no chip data still uploads, just without the chip.
            val chipData = MrtdFeature.chipData(data)
            if (chipData != null) viewModel.uploadWithChipData(chipData, document) else viewModel.uploadDocument(document)
        } else {
            // Any other result code, such as the user backing out of the chip step, leaves the
            // user on this screen.
            viewModel.postIdle()
        }
    }

    override fun navigateBack() {
        // Back goes through the view model so it is handled as a Cancelled event, the same as any
        // other state change.
        viewModel.postCancelled()
    }

    private fun details(document: DocumentScanResultViewData): String {
        // The device locale and medium style are used here for display only, unlike the fixed
        // YYMMDD form needed for the chip key.
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val holder = document.results.firstNotNullOfOrNull { it.holder }
        val data = document.results.firstNotNullOfOrNull { it.documentData }
        // Only the details that were read appear, one per line; with none, the text is empty.
        return listOfNotNull(
            holder?.fullName,
            holder?.dateOfBirth?.let { getString(R.string.doc_verify_date_of_birth, dateFormat.format(it)) },
            data?.documentNumber?.let { getString(R.string.doc_verify_document_number, it) },
            data?.dateOfExpiry?.let { getString(R.string.doc_verify_date_of_expiry, dateFormat.format(it)) }
        ).joinToString("\n")
    }

    private companion object {
        /**
         * Links the chip reading result in onActivityResult to this request.
         */
        const val NFC_REQUEST_CODE = 4002
    }
}
