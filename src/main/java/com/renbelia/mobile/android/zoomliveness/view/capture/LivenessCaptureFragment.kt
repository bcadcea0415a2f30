/*
 * Runs a face-liveness capture screen. On view creation it gets an activity-scoped
 * CaptureViewModel, observes its capture status and asks it to begin capture. A Loading status
 * launches the capture session activity, and a Success status navigates to the upload destination
 * carrying the capture data. An Error status clears cached session data, then either goes back,
 * shows a blocked-attempts message screen or shows a generic error screen, depending on the
 * failure type. Injection in onAttach must finish before onViewCreated uses the factory provider.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jalvolia.zoom.sdk.ZoomFaceMapProcessor
import com.jalvolia.zoom.sdk.ZoomFaceMapResultCallback
import com.jalvolia.zoom.sdk.ZoomSessionActivity
import com.jalvolia.zoom.sdk.ZoomSessionResult
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.GenericMessageFragmentArgs
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.zoomliveness.LivenessSession
import com.renbelia.mobile.android.zoomliveness.R
import com.renbelia.mobile.android.zoomliveness.component.LivenessComponent
import com.renbelia.mobile.android.zoomliveness.view.upload.model.LivenessCaptureViewData
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LivenessCaptureFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    /**
     * Set in onViewCreated; reading it earlier throws because it is lateinit.
     */
    private lateinit var livenessCaptureViewModel: CaptureViewModel


    companion object {

        /**
         * Milliseconds to wait before the face map result callback is cancelled.
         */
        private const val BACKGROUND_JOB_COMPLETED_DELAY = 1500L
    }

    /**
     * A user cancellation just navigates back. An invalid capture leads to the blocked screen with
     * an exit action. Every other failure, with its own title and text resources, goes to the
     * generic error screen.
     */
    private fun handleFailure(failure: Failure) {
        when (failure) {
            is ZoomFailure.ZoomUserCancelledFailure -> navigateBack()
            is ZoomFailure.ZoomInvalidCaptureFailure -> navigateToNoLivenessAttempts(failure.messageTitleId, failure.messageTextId)
            else -> navigateToScanFaceError(failure.messageTitleId, failure.messageTextId)
        }
    }

    override fun onAttach(context: Context) {
        (LivenessSession.getOrCreate().getFeatureComponent(requireActivity()) as LivenessComponent).injectLivenessCaptureFragment(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_liveness_capture, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The activity is the store owner, so this fragment shares one instance with anything else
        // in the same activity that asks for CaptureViewModel.
        livenessCaptureViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactoryProvider.create(requireActivity())
        ).get(CaptureViewModel::class.java)

        with(livenessCaptureViewModel) {

            viewLifecycleOwner.observe(livenessCaptureLiveData, ::onLivenessCaptureStatusChanged)

            // Runs every time the view is created, so a recreated view starts capture again.
            livenessCaptureViewModel.beginCapture()
        }
    }

    private fun launchZoomSession() {
        ZoomSessionActivity.createAndLaunchZoomSession(requireContext(),
            object : ZoomFaceMapProcessor {
                // The session result is not inspected here; the callback is only cancelled. The
                // coroutine belongs to the view lifecycle scope, so if the view is destroyed
                // within the 1500 ms wait, cancel is never called.
                override fun processZoomSessionResultWhileZoomWaits(
                    result: ZoomSessionResult,
                    zoomFaceMapResultCallback: ZoomFaceMapResultCallback
                ) {
                    // Cancels the ZoOm result callback after a short delay
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(BACKGROUND_JOB_COMPLETED_DELAY)
                        zoomFaceMapResultCallback.cancel()
                    }
                }
            })
    }

    private fun onLivenessCaptureStatusChanged(status: Status<LivenessCaptureViewData>) {
        // Each Loading emission starts a new session activity.
        when (status) {
            is Status.Loading -> launchZoomSession()
            is Status.Success -> onScanFaceSuccessful(status.data)
            is Status.Error -> onFailure(status.error)
        }
    }

    private fun onFailure(failure: Failure) {
        // The cache is cleared before routing, on every failure, including a user cancellation.
        livenessCaptureViewModel.clearZoomCache(requireContext())
        handleFailure(failure)
    }


    private fun navigateToScanFaceError(@StringRes titleId: Int, @StringRes textId: Int) {
        // Error icon, with the failure's title and text and a primary action labelled by the
        // invalid-attempt string.
        val args = GenericMessageFragmentArgs(
            R.drawable.ic_error,
            titleId,
            textRes = textId,
            primaryCtaLabelRes = R.string.yds_invalid_liveness_attempt_primary_cta,
            primaryCtaDrawableEnd = R.drawable.chevron_right_white
        )
        findNavController().navigateSafe(R.id.action_to_scanFaceErrorFragment, args.toBundle())
    }

    private fun onScanFaceSuccessful(scanFaceViewData: LivenessCaptureViewData) {
        // Passes the capture view data as a navigation argument to the upload destination.
        findNavController().navigateSafe(
            CaptureFragmentDirections.actionToLivenessUpload(
                scanFaceViewData
            )
        )
    }

    private fun navigateToNoLivenessAttempts(@StringRes titleId: Int, @StringRes textId: Int) {
        // Blocked icon, with the failure's title and text and an exit label on the primary action.
        val args = GenericMessageFragmentArgs(
            R.drawable.ic_blocked,
            titleId,
            textRes = textId,
            primaryCtaLabelRes = R.string.yds_common_exit,
            primaryCtaDrawableEnd = R.drawable.chevron_right_white
        )
        findNavController().navigateSafe(R.id.action_to_noLivenessAttemptsFragment, args.toBundle())
    }
}
