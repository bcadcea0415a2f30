/*
 * Shows the step tracker screen and keeps it in step with a StepTrackerViewModel that is scoped to
 * the host activity. Three status streams drive the UI: session config loading, feature launching
 * and session deletion. In each stream, Loading, Success and Error map to a progress indicator, a
 * render or finish, and a tagged error dialog. Dependencies are injected in onAttach before
 * onViewCreated uses them. The dialog tag later tells the button callbacks which ViewModel call to
 * retry, or whether to navigate back.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.finishWithResult
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.YotiSdkFeatureSession
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncher
import javax.inject.Inject

internal class StepTrackerFragment : BaseFragment() {

    /**
     * Posts the delayed hiding of the Continue progress indicator; onDetach clears every pending
     * callback so none runs after detachment.
     */
    private val handler = Handler()

    /**
     * Set in onViewCreated, before any observer callback or click listener that reads it is
     * registered.
     */
    private lateinit var viewModel: StepTrackerViewModel

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    @Inject
    lateinit var stepListAdapter: StepAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_steptracker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is owned by the activity, so the ViewModel survives view re-creation and is
        // shared with anything else that asks that activity for it.
        with(
            ViewModelProvider(requireActivity(), viewModelFactoryProvider.create(requireActivity())).get(
                StepTrackerViewModel::class.java
            )
        ) {
            // Subscriptions are bound to viewLifecycleOwner, so they end with the view and are
            // registered again when a new view is created.
            observe(viewLifecycleOwner, sessionConfigStatus(), ::onSessionConfigResourcesLoadStatusChanged)
            observe(viewLifecycleOwner, featureLauncherStatus(), ::onFeatureLauncherStatusChanged)
            // Until "Got it" is tapped, this stream only surfaces errors.
            observe(viewLifecycleOwner, deleteSessionStatus(), ::onDeleteSessionTokenError)
            viewModel = this
        }
        requireView().findViewById<YotiAppbar>(R.id.appBar).configureAppBar()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactoryProvider and
        // stepListAdapter are ready before onViewCreated.
        YotiSdkFeatureSession.getOrCreateInstance()
            .getFeatureComponent(requireActivity()).inject(this)
        super.onAttach(context)
    }

    override fun onDetach() {
        handler.removeCallbacksAndMessages(null)
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPositiveButtonClick(dialogTag: String) {

        // Each tag re-runs the ViewModel call that failed; a tag not listed here is ignored.
        when (dialogTag) {
            SESSION_DELETE_ERROR_DIALOG_TAG -> {
                viewModel.retryDeleteSession()
            }
            FEATURE_LAUNCHER_ERROR_DIALOG_TAG -> {
                viewModel.launchFeature()
            }
            SESSION_CONFIG_ERROR_DIALOG_TAG -> {
                viewModel.retrySessionConfig()
            }
        }
    }

    override fun onNegativeButtonClick(dialogTag: String) {

        // Declining any of the three error dialogs leaves the screen; other tags do nothing.
        when (dialogTag) {
            SESSION_DELETE_ERROR_DIALOG_TAG,
            FEATURE_LAUNCHER_ERROR_DIALOG_TAG,
            SESSION_CONFIG_ERROR_DIALOG_TAG -> {
                navigateBack()
            }
        }
    }

    private fun onSessionConfigResourcesLoadStatusChanged(status: Status<StepTrackerData>) {
        when (status) {
            is Status.Loading -> showLoading()
            is Status.Success -> bindSessionConfig(status.data)
            is Status.Error -> showSessionConfigError(status.error)
        }
    }

    private fun onFeatureLauncherStatusChanged(status: Status<FeatureLauncher>) {
        when (status) {
            is Status.Loading -> showContinueProgress()
            is Status.Success -> startFeatureLauncher(status.data)
            is Status.Error -> showFeatureLauncherError(status.error)
        }
    }

    // Only errors are handled here; the full status is observed once "Got it" is tapped
    private fun onDeleteSessionTokenError(status: Status<Unit>) {
        if (status is Status.Error) {
            showSessionDeleteError(status.error)
        }
    }

    private fun bindSessionConfig(stepTrackerData: StepTrackerData) {
        showSuccessView()
        // Each tap first removes every observer this view has on the delete stream, then adds the
        // full handler, so an error shows one dialog and repeated taps never stack observers.
        requireView().findViewById<YotiButton>(R.id.buttonGotIt).setOnClickListener {
            viewModel.deleteSessionStatus().removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, viewModel.deleteSessionStatus(), ::onDeleteSessionTokenStatusChanged)
        }
        renderSteps(stepTrackerData)
        renderState(stepTrackerData)
    }

    private fun renderSteps(stepTrackerData: StepTrackerData) {
        // With no steps the RecyclerView gets no adapter and stays empty.
        if (stepTrackerData.steps.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.stepList).apply {
                // The adapter receives the steps' signpostStep values in the same order as the
                // steps.
                stepListAdapter.steps = stepTrackerData.steps.map { it.signpostStep }
                adapter = stepListAdapter
            }
        }
    }

    /**
     * If every step is done, "Got it" replaces Continue, and with exactly one step the completed
     * view also replaces the step list. Otherwise Continue is shown and labelled with ctaRes.
     * Title and message are set in both cases.
     */
    private fun renderState(stepTrackerData: StepTrackerData) {
        if (stepTrackerData.allStepsCompleted()) {
            requireView().findViewById<YotiButton>(R.id.buttonContinue).visibility = View.GONE
            requireView().findViewById<YotiButton>(R.id.buttonGotIt).visibility = View.VISIBLE

            if (stepTrackerData.isSingleStep()) {
                requireView().findViewById<View>(R.id.stepsView).visibility = View.GONE
                requireView().findViewById<View>(R.id.completedView).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<YotiButton>(R.id.buttonContinue).setText(stepTrackerData.ctaRes)
            requireView().findViewById<YotiButton>(R.id.buttonContinue).visibility = View.VISIBLE
            requireView().findViewById<YotiButton>(R.id.buttonGotIt).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.textViewTitle).setText(stepTrackerData.titleRes)
        requireView().findViewById<TextView>(R.id.textViewMessage).setText(stepTrackerData.messageRes)

        // The listener is attached even when Continue is hidden, so re-showing the button needs no
        // rebinding.
        requireView().findViewById<YotiButton>(R.id.buttonContinue).setOnClickListener {
            viewModel.launchFeature()
        }
    }

    /**
     * The feature starts at once, while the Continue spinner stays up for HIDE_PROGRESS_MILLIS
     * afterwards.
     */
    private fun startFeatureLauncher(featureLauncher: FeatureLauncher) {
        // The view may already be gone when the delayed callback runs
        handler.postDelayed({
            view?.findViewById<YotiButton>(R.id.buttonContinue)?.hideProgress()
        }, HIDE_PROGRESS_MILLIS)
        featureLauncher.start(requireActivity())
    }

    private fun showLoading() {
    }

    /**
     * Full handler, attached only after "Got it" is tapped: Loading shows the spinner on that
     * button, and Success finishes the activity.
     */
    private fun onDeleteSessionTokenStatusChanged(status: Status<Unit>) {
        when (status) {
            is Status.Loading -> showGotItProgress()
            is Status.Success -> finishWithSuccess()
            is Status.Error -> showSessionDeleteError(status.error)
        }
    }

    private fun finishWithSuccess() {
        requireActivity().finishWithResult(Activity.RESULT_OK)
    }

    private fun showContinueProgress() {
        requireView().findViewById<YotiButton>(R.id.buttonContinue).showProgress()
    }

    private fun showGotItProgress() {
        requireView().findViewById<YotiButton>(R.id.buttonGotIt).showProgress()
    }

    /**
     * After its first inflate the ViewStub leaves the hierarchy, so the lookup returns null and
     * the safe call skips inflating again on later successes.
     */
    private fun showSuccessView() {
        requireView().findViewById<View>(R.id.loadingDataView).visibility = View.GONE
        requireView().findViewById<ViewStub>(R.id.stubSuccessView)?.inflate()
    }

    private fun showSessionConfigError(failure: Failure) {
        showFailure(failure, SESSION_CONFIG_ERROR_DIALOG_TAG)
    }

    private fun showFeatureLauncherError(failure: Failure) {
        // Progress is cleared before the dialog so that a retry can show it again.
        requireView().findViewById<YotiButton>(R.id.buttonContinue).hideProgress()
        showFailure(failure, FEATURE_LAUNCHER_ERROR_DIALOG_TAG)
    }

    private fun showSessionDeleteError(failure: Failure) {
        // The "Got it" spinner is cleared before the dialog so that a retry or back action starts
        // from a clean button.
        requireView().findViewById<YotiButton>(R.id.buttonGotIt).hideProgress()
        showFailure(failure, SESSION_DELETE_ERROR_DIALOG_TAG)
    }

    companion object {

        private const val FEATURE_LAUNCHER_ERROR_DIALOG_TAG =
            "FEATURE_LAUNCHER_ERROR_DIALOG_TAG"
        private const val SESSION_CONFIG_ERROR_DIALOG_TAG =
            "SESSION_CONFIG_ERROR_DIALOG_TAG"
        private const val SESSION_DELETE_ERROR_DIALOG_TAG =
            "SESSION_DELETE_ERROR_DIALOG_TAG"

        /**
         * Delay in milliseconds before the Continue progress indicator is hidden.
         */
        private const val HIDE_PROGRESS_MILLIS = 500L
    }
}
