package com.renbelia.mobile.android.mrtd.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory
import com.renbelia.mobile.android.mrtd.MrtdFeature
import com.renbelia.mobile.android.mrtd.R
import com.renbelia.mobile.android.mrtd.di.MrtdComponent
import javax.inject.Inject

/**
 * Waiting for the passport: tells the user where to hold it, or, while NFC is off, offers the NFC
 * settings.
 */
class MrtdScanFragment : BaseFragment(), MrtdCaptureActivity.MrtdStateScreen {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: MrtdScanViewModel

    override fun onAttach(context: Context) {
        (MrtdFeature.getInstance().getFeatureComponent(requireActivity()) as MrtdComponent).injectScanFragment(this)
        super.onAttach(context)
    }

    /**
     * Close and back abort the whole chip step, not just this screen.
     */
    override fun navigateBack() {
        viewModel.abort()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_mrtd_scan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MrtdScanViewModel::class.java]
        configureAppBar(view.findViewById<YotiAppbar>(R.id.mrtdScanAppBar), NavigationIcon.CLOSE_BLACK)
        view.findViewById<Button>(R.id.mrtdScanSettingsButton).setOnClickListener { openNfcSettings() }
        // Draws the current state once. Later changes arrive through onStateChanged, called by the
        // activity.
        onStateChanged()
    }

    override fun onStateChanged() {
        // The activity may call this before the view exists or after it is destroyed; in that case
        // nothing is drawn.
        val view = view ?: return
        // Only ENABLE_PROMPT shows the settings button; SCAN_START hides it.
        val prompt = viewModel.captureState.value == MrtdCaptureState.ENABLE_PROMPT
        view.findViewById<TextView>(R.id.mrtdScanTitle)
            .setText(if (prompt) R.string.nfc_enable_title else R.string.nfc_scan_title)
        view.findViewById<TextView>(R.id.mrtdScanMessage)
            .setText(if (prompt) R.string.nfc_enable_message else R.string.nfc_scan_message)
        view.findViewById<Button>(R.id.mrtdScanSettingsButton).visibility = if (prompt) View.VISIBLE else View.GONE
    }

    /** Opens the first NFC settings screen the device has: the NFC panel, else the NFC settings. */
    private fun openNfcSettings() {
        // Each action is cast to String, so a non-String element throws ClassCastException. If no
        // settings screen can be started, the tap does nothing.
        for (action in NfcSettingsIntents.getNfcSettingsActions().iterator()) {
            try {
                startActivity(Intent(action as String))
                return
            } catch (e: ActivityNotFoundException) {
                // Try the next settings screen.
            }
        }
    }
}
