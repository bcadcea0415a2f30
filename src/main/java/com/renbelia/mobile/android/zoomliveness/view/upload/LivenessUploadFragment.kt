package com.renbelia.mobile.android.zoomliveness.view.upload

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.GenericMessageFragmentArgs
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.finishWithResult
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.zoomliveness.LivenessSession
import com.renbelia.mobile.android.zoomliveness.R
import com.renbelia.mobile.android.zoomliveness.component.LivenessComponent
import com.renbelia.mobile.android.zoomliveness.view.capture.ZoomFailure
import javax.inject.Inject

/**
 * Uploads the captured frames and face map. An accepted capture (or one with no retries left)
 * completes the liveness step; a rejected one with retries left goes to the upload error screen.
 */
class LivenessUploadFragment : BaseFragment(R.layout.fragment_liveness_upload) {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    private lateinit var uploadViewModel: LivenessUploadViewModel
    private lateinit var args: LivenessUploadFragmentArgs

    override fun onAttach(context: Context) {
        (LivenessSession.getOrCreate().getFeatureComponent(requireActivity()) as LivenessComponent)
            .injectLivenessUploadFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args = LivenessUploadFragmentArgs.fromBundle(requireArguments())
        // Scoped to this fragment, so the upload and its status survive rotation but are dropped
        // once the fragment is gone.
        uploadViewModel = ViewModelProvider(this, viewModelFactoryProvider.create(this))
            .get(LivenessUploadViewModel::class.java)
        val progressBar = view.findViewById<ProgressBar>(R.id.livenessUploadProgress)
        viewLifecycleOwner.observe(uploadViewModel.uploadProgress) { progress ->
            progressBar.progress = (progress * progressBar.max).toInt()
        }
        viewLifecycleOwner.observe(uploadViewModel.uploadStatus, ::onUploadStatusChanged)
        // Uploads only when no upload has started, so a recreated view does not send the same
        // capture again.
        if (uploadViewModel.uploadStatus.value == null) {
            uploadViewModel.upload(args.livenessCaptureViewData)
        }
    }

    /**
     * Loading changes nothing here because the bar shows progress. Success finishes the whole
     * activity with RESULT_OK.
     */
    private fun onUploadStatusChanged(status: Status<Unit>) {
        when (status) {
            is Status.Loading -> Unit
            is Status.Success -> requireActivity().finishWithResult(Activity.RESULT_OK)
            is Status.Error -> onUploadFailed(status.error)
        }
    }

    private fun onUploadFailed(failure: Failure) {
        // Only a validation rejection gets its own screen, with its title and text taken from the
        // failure. Every other failure is a dialog whose positive button uploads again.
        if (failure is ZoomFailure.ZoomLivenessValidationFailure) {
            val errorArgs = GenericMessageFragmentArgs(
                R.drawable.ic_error,
                failure.messageTitleId,
                textRes = failure.messageTextId,
                primaryCtaLabelRes = R.string.yds_invalid_liveness_attempt_primary_cta,
                primaryCtaDrawableEnd = R.drawable.chevron_right_white
            )
            findNavController().navigateSafe(R.id.action_to_livenessUploadErrorFragment, errorArgs.toBundle())
        } else {
            showFailure(failure, UPLOAD_ERROR_DIALOG_TAG)
        }
    }

    override fun onPositiveButtonClick(dialogTag: String) {
        if (dialogTag == UPLOAD_ERROR_DIALOG_TAG) {
            // Retries with the same capture data from the arguments. Tags from other dialogs are
            // ignored.
            uploadViewModel.upload(args.livenessCaptureViewData)
        }
    }

    override fun onNegativeButtonClick(dialogTag: String) {
        // The negative button of any dialog cancels the flow, whatever its tag.
        cancelFlow()
    }

    private companion object {
        const val UPLOAD_ERROR_DIALOG_TAG = "UPLOAD_ERROR_DIALOG_TAG"
    }
}
