package com.renbelia.mobile.android.mrtd.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory
import com.renbelia.mobile.android.mrtd.MrtdFeature
import com.renbelia.mobile.android.mrtd.R
import com.renbelia.mobile.android.mrtd.di.MrtdComponent
import com.renbelia.mobile.android.mrtd.domain.model.MrtdErrorReason
import javax.inject.Inject

/**
 * A chip that was not found or could not be read. Errors offer another try; failures offer going
 * on without the chip. Either way the user may continue without it or leave.
 */
class MrtdErrorFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: MrtdScanViewModel

    override fun onAttach(context: Context) {
        (MrtdFeature.getInstance().getFeatureComponent(requireActivity()) as MrtdComponent).injectErrorFragment(this)
        super.onAttach(context)
    }

    /**
     * Close and back abort the whole chip step, not just this screen.
     */
    override fun navigateBack() {
        viewModel.abort()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_mrtd_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MrtdScanViewModel::class.java]
        configureAppBar(view.findViewById<YotiAppbar>(R.id.mrtdErrorAppBar), NavigationIcon.CLOSE_BLACK)

        // Read once, because the activity replaces this screen for every error and the screen
        // never needs to follow a later state.
        val state = viewModel.captureState.value
        // Only the two ERROR states can be retried. FAIL states offer going on without the chip,
        // or cancelling.
        val retryable = state == MrtdCaptureState.ERROR_DETECT || state == MrtdCaptureState.ERROR_READ
        // Any state other than the three named ones shows the read-failure title. A failure with
        // reason BAD_AUTH gets the authentication message instead of the generic one.
        val (title, message) = when (state) {
            MrtdCaptureState.ERROR_DETECT -> R.string.nfc_error_detect_title to R.string.nfc_error_detect_message
            MrtdCaptureState.FAIL_DETECT -> R.string.nfc_fail_detect_title to R.string.nfc_fail_detect_message
            MrtdCaptureState.ERROR_READ -> R.string.nfc_error_read_title to R.string.nfc_error_read_message
            else -> R.string.nfc_fail_read_title to
                if (viewModel.errorReason == MrtdErrorReason.BAD_AUTH) R.string.nfc_fail_auth_message else R.string.nfc_fail_read_message
        }
        view.findViewById<TextView>(R.id.mrtdErrorTitle).setText(title)
        view.findViewById<TextView>(R.id.mrtdErrorMessage).setText(message)

        val primary = view.findViewById<YotiButton>(R.id.mrtdErrorPrimaryButton)
        val secondary = view.findViewById<Button>(R.id.mrtdErrorSecondaryButton)
        // Retrying goes back through startScanning. Continuing without the chip ends the step with
        // no chip data.
        if (retryable) {
            primary.setText(R.string.nfc_try_again)
            primary.setOnClickListener { viewModel.retry() }
            secondary.setText(R.string.nfc_continue_without_chip)
            secondary.setOnClickListener { viewModel.skipChip() }
        } else {
            primary.setText(R.string.nfc_continue_without_chip)
            primary.setOnClickListener { viewModel.skipChip() }
            secondary.setText(R.string.nfc_cancel)
            secondary.setOnClickListener { viewModel.abort() }
        }
    }
}
