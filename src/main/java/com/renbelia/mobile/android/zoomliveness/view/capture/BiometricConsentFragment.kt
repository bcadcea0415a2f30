/*
 * Asks the user for biometric consent before liveness capture: a checkbox, also toggled by tapping
 * its text, enables the action button, and the button asks the shared CaptureViewModel to record
 * consent. The fragment observes two streams from that model. Consent status drives the button's
 * progress and enabled state, and an error opens a dialog whose positive button retries. A
 * ConsentNotRequired navigation event moves on to the educational screen.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.common.ui.widgets.CommonYotiAppBar
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.zoomliveness.LivenessSession
import com.renbelia.mobile.android.zoomliveness.R
import com.renbelia.mobile.android.zoomliveness.component.LivenessComponent
import kotlinx.android.synthetic.main.fragment_biometric_consent.*
import javax.inject.Inject

class BiometricConsentFragment : BaseFragment(R.layout.fragment_biometric_consent) {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    private lateinit var livenessCaptureViewModel: CaptureViewModel

    /**
     * Injects before super.onAttach so the factory provider is ready before any view model use;
     * the cast assumes the session's component is a LivenessComponent.
     */
    override fun onAttach(context: Context) {
        (LivenessSession.getOrCreate().getFeatureComponent(requireActivity()) as LivenessComponent)
            .injectBiometricConsentFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the activity as both owner and factory source, so this is the activity's
        // CaptureViewModel instance, not a fragment-scoped one.
        livenessCaptureViewModel = ViewModelProvider(requireActivity(), viewModelFactoryProvider.create(requireActivity()))
            .get(CaptureViewModel::class.java).apply {
            // Bound to viewLifecycleOwner so observers are dropped with the view and are not
            // stacked when the view is recreated.
            viewLifecycleOwner.observe(navigationLiveData, ::onNavigationEventChanged)
            viewLifecycleOwner.observe(consentLiveData, ::onGiveBiometricConsentStatusChanged)
        }

        configureAppBar(view.findViewById<CommonYotiAppBar>(R.id.appBar), NavigationIcon.BACK_BLACK)
        confirmConsentCheck.setOnCheckedChangeListener { _, isChecked ->
            buttonAction.isEnabled = isChecked
        }
        confirmConsentText.setOnClickListener {
            confirmConsentCheck.isChecked = !confirmConsentCheck.isChecked
        }

        buttonAction.setOnClickListener {
            livenessCaptureViewModel.requestBiometricConsent()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Forces the user to tick the box again after any state restore; if it was restored as
        // checked, this change fires the listener and disables the button.
        confirmConsentCheck.isChecked = false
    }

    override fun onPositiveButtonClick(dialogTag: String) {
        when (dialogTag) {
            // The tag matches the one passed to showFailure, so the positive button on the consent
            // error dialog retries the consent request.
            GIVE_CONSENT_ERROR_DIALOG_TAG -> {
                livenessCaptureViewModel.requestBiometricConsent()
            }
        }
    }

    /**
     * ConsentRequired is ignored here, since this fragment is itself the consent screen.
     */
    private fun onNavigationEventChanged(captureState: CaptureViewModel.CaptureState) = when (captureState) {
        CaptureViewModel.CaptureState.ConsentNotRequired -> navigateToLivenessEducational()
        else -> Unit
    }

    private fun navigateToLivenessEducational() {
        findNavController().navigateSafe(R.id.action_to_livenessEducationalFragment)
    }

    /**
     * Success only re-enables the button; leaving the screen depends on the separate navigation
     * stream.
     */
    private fun onGiveBiometricConsentStatusChanged(consentStatus: Status<Unit>) = when (consentStatus) {
        is Status.Loading -> showConsentProgress()
        is Status.Success -> resetConfirmButton()
        is Status.Error -> showConsentError(consentStatus.error)
    }

    private fun resetConfirmButton() {
        buttonAction.isEnabled = true
        buttonAction.hideProgress()
    }

    private fun showConsentProgress() {
        buttonAction.isEnabled = false
        buttonAction.showProgress()
    }

    private fun showConsentError(failure: Failure) {
        showFailure(failure, GIVE_CONSENT_ERROR_DIALOG_TAG)
        // Re-enabled after the error so the user can also retry from the screen, not only through
        // the dialog.
        buttonAction.isEnabled = true
        buttonAction.hideProgress()
    }

    private companion object {
        private const val GIVE_CONSENT_ERROR_DIALOG_TAG = "GIVE_CONSENT_ERROR_DIALOG_TAG"
    }

}
