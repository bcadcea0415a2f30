package com.renbelia.mobile.android.documentcapture.view.upload

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.finishWithResult
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider
import com.renbelia.mobile.android.yotidocs.common.Status
import javax.inject.Inject

/**
 * Uploads the captured document, showing its progress; when it is done the capture ends as a
 * success. A failed upload can be tried again, or the document captured again.
 */
class DocumentUploadFragment : BaseFragment(R.layout.doc_fragment_document_upload) {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    @Inject
    lateinit var scanNavigatorProvider: IScanNavigatorProvider<IScanConfigurationViewData>

    private lateinit var viewModel: DocumentUploadViewModel

    /**
     * Read from the arguments on each use, so a retry uploads the same document as the first
     * attempt.
     */
    private val document: IDocumentViewData
        get() = DocumentUploadFragmentArgs.fromBundle(requireArguments()).uploadableDocumentViewData

    override fun onAttach(context: Context) {
        DocumentCaptureCoreSession.instance.featureComponent.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressBar = view.findViewById<ProgressBar>(R.id.docUploadProgressBar)
        val progressText = view.findViewById<TextView>(R.id.docUploadProgressText)
        // Scoped to this fragment, so the view model and its upload status outlive a recreated
        // view.
        viewModel = ViewModelProvider(this, viewModelFactoryProvider.create(this))[DocumentUploadViewModel::class.java]
        observe(viewLifecycleOwner, viewModel.uploadProgress) { progress ->
            val percent = (progress * 100).toInt().coerceIn(0, 100)
            progressBar.progress = percent
            progressText.text = getString(R.string.doc_upload_progress, percent)
        }
        observe(viewLifecycleOwner, viewModel.uploadStatus) { status ->
            when (status) {
                is Status.Success -> requireActivity().finishWithResult(Activity.RESULT_OK)
                is Status.Error -> showFailure(status.error, UPLOAD_ERROR_DIALOG_TAG)
                Status.Loading -> progressText.setText(R.string.doc_upload_started)
            }
        }
        // Uploads only when there is no status yet, so a recreated view does not start a second
        // upload.
        if (viewModel.uploadStatus.value == null) {
            viewModel.upload(document)
        }
    }

    override fun onPositiveButtonClick(dialogTag: String) {
        // Retries only from the upload error dialog. Other dialogs' buttons are ignored.
        if (dialogTag == UPLOAD_ERROR_DIALOG_TAG) viewModel.upload(document)
    }

    /**
     * Not uploading now: back to the camera, to capture the document again.
     */
    override fun onNegativeButtonClick(dialogTag: String) {
        if (dialogTag == UPLOAD_ERROR_DIALOG_TAG) {
            scanNavigatorProvider.getNavigator(findNavController()).navigateBackToScan()
        }
    }

    private companion object {
        const val UPLOAD_ERROR_DIALOG_TAG = "UPLOAD_ERROR_DIALOG_TAG"
    }
}
