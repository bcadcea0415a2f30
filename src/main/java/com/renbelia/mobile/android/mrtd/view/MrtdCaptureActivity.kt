package com.renbelia.mobile.android.mrtd.view

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory
import com.renbelia.mobile.android.commonui.extension.RESULT_FLOW_CANCELED
import com.renbelia.mobile.android.commonui.extension.finishWithResult
import com.renbelia.mobile.android.mrtd.MrtdFeature
import com.renbelia.mobile.android.mrtd.R
import com.renbelia.mobile.android.mrtd.data.MrtdReaderProducer
import com.renbelia.mobile.android.mrtd.di.MrtdComponent
import javax.inject.Inject

/**
 * Hosts the chip-reading screens. While in front it keeps the NFC adapter in reader mode and hands
 * every discovered tag to the reader through a local broadcast; it shows the screen that matches
 * the capture state and returns the chip data when reading ends.
 */
class MrtdCaptureActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * While null, onResume and onPause skip reader mode, so no tag is ever broadcast.
     */
    var nfcAdapter: NfcAdapter? = null

    private lateinit var viewModel: MrtdScanViewModel

    /**
     * NFC calls this off the main thread. The local broadcast carries the tag to
     * MrtdReaderProducer's receiver, which LocalBroadcastManager runs on the main thread.
     */
    private val readerCallback = NfcAdapter.ReaderCallback { tag ->
        localBroadcastManager.sendBroadcast(
            Intent(MrtdReaderProducer.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (MrtdFeature.getInstance().getFeatureComponent(this, savedInstanceState) as MrtdComponent)
            .injectCaptureActivity(this)
        // Injection has to happen before super.onCreate. That call restores fragments, and their
        // onAttach asks the feature for the component built just above.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mrtd_capture)
        viewModel = ViewModelProvider(this, viewModelFactory)[MrtdScanViewModel::class.java]
        viewModel.captureState.observe(this) { showState(it) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back on the guidelines moves on to the chip scan instead of leaving. On any
                // other screen, back cancels the whole step.
                if (viewModel.captureState.value == MrtdCaptureState.EDUCATION) {
                    viewModel.closeGuidelines()
                } else {
                    viewModel.abort()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reader mode is on only while the activity is in front and NFC is enabled. The view model
        // is told afterwards so it can start a scan or show the NFC prompt.
        nfcAdapter?.takeIf { it.isEnabled }?.enableReaderMode(this, readerCallback, READER_FLAGS, null)
        viewModel.onScreenResumed()
    }

    override fun onPause() {
        // Mirrors onResume: reader mode must be dropped before the activity leaves the foreground.
        nfcAdapter?.takeIf { it.isEnabled }?.disableReaderMode(this)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only on a real finish, not on a configuration change, so a recreated activity keeps
        // its session and component.
        if (isFinishing) MrtdFeature.getInstance().destroy()
    }

    private fun showState(state: MrtdCaptureState) {
        when (state) {
            MrtdCaptureState.EDUCATION -> show(GUIDELINES) {
                MrtdGuidelinesFragment().apply {
                    arguments = MrtdGuidelinesArgs(this@MrtdCaptureActivity.getString(R.string.nfc_guidelines_title)).toBundle()
                }
            }
            // One screen serves both states. show() asks it to redraw instead of replacing it.
            MrtdCaptureState.ENABLE_PROMPT, MrtdCaptureState.SCAN_START -> show(SCAN) { MrtdScanFragment() }
            MrtdCaptureState.SCAN_PROGRESS -> show(READ) { MrtdReadFragment() }
            MrtdCaptureState.ERROR_DETECT, MrtdCaptureState.FAIL_DETECT,
            MrtdCaptureState.ERROR_READ, MrtdCaptureState.FAIL_READ -> show(ERROR) { MrtdErrorFragment() }
            MrtdCaptureState.SCAN_COMPLETE -> {
                val result = Intent()
                // Map is not a Serializable type, so the data is copied into a LinkedHashMap,
                // which is and keeps the read order. A skipped chip leaves the extra out, so
                // MrtdFeature.chipData returns null.
                viewModel.chipData?.let { result.putExtra(MrtdFeature.EXTRA_CHIP_DATA, LinkedHashMap(it)) }
                setResult(RESULT_OK, result)
                finish()
            }
            // Leaving the step reports RESULT_FLOW_CANCELED instead of RESULT_OK.
            MrtdCaptureState.ABORTED -> finishWithResult(RESULT_FLOW_CANCELED)
        }
    }

    /** Shows the screen under [tag], unless it is already shown; the error screen is rebuilt for each error. */
    private fun show(tag: String, create: () -> Fragment) {
        val current = supportFragmentManager.findFragmentById(R.id.mrtdCaptureContainer)
        // The error screen sets its text and buttons only in onViewCreated. It is therefore always
        // replaced, so it matches the new error state.
        if (current != null && current.tag == tag && tag != ERROR) {
            (current as? MrtdStateScreen)?.onStateChanged()
            return
        }
        // State can change after the activity has saved its state. A plain commit would throw
        // IllegalStateException in that case.
        supportFragmentManager.beginTransaction()
            .replace(R.id.mrtdCaptureContainer, create(), tag)
            .commitAllowingStateLoss()
    }

    /** A screen that shows more than one capture state and redraws when the state changes. */
    interface MrtdStateScreen {
        fun onStateChanged()
    }

    private companion object {
        const val GUIDELINES = "mrtd_guidelines"
        const val SCAN = "mrtd_scan"
        const val READ = "mrtd_read"
        const val ERROR = "mrtd_error"
        /**
         * Polls only NFC-A and NFC-B. Skipping the NDEF check stops the system from probing the
         * chip for NDEF before the callback runs.
         */
        const val READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
    }
}
