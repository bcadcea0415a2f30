/*
 * Provides the shared behaviour of document selection screens. It looks up an activity-scoped
 * DocumentSelectionViewModel and observes its document requirement load status, scan configuration
 * load status and navigation events, handing each one to the abstract display and navigation hooks
 * that subclasses implement. Injection and view model lookup happen in onAttach. App bar setup,
 * scan navigator creation and observers happen in onViewCreated, so these members are usable only
 * after those callbacks. Load failures open dialogs whose tag decides whether a button retries
 * that same load or cancels the flow. A document scan starts only once camera permission is
 * granted, if the navigator needs it, and the permission result is passed back to the view model.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.GenericMessageFragmentArgs
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.navigateSafeToNavGraph
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.commonui.moreabout.MoreAboutFragmentArgs
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigator
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel.DocumentSelectionScreen
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel.NavigationEvent
import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import javax.inject.Inject

/**
 * Each load failure gets its own tag, so the dialog button callbacks can tell which load to retry.
 */
private const val DOCUMENT_REQUIREMENT_CONFIG_ERROR_DIALOG_TAG = "DOCUMENT_REQUIREMENT_CONFIG_ERROR_DIALOG_TAG"
private const val SCAN_CONFIG_ERROR_DIALOG_TAG = "SCAN_CONFIG_ERROR_DIALOG_TAG"
/**
 * onRequestPermissionsResult matches only this code, and results for any other code are ignored.
 */
private const val CAMERA_PERMISSION_REQUEST_CODE = 1

abstract class DocumentSelectionBaseFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    @Inject
    lateinit var scanNavigatorProvider: IScanNavigatorProvider<IScanConfigurationViewData>

    /**
     * Assigned in onAttach, so it is already set by the time onStart and onViewCreated use it.
     */
    protected lateinit var documentSelectionViewModel: DocumentSelectionViewModel
    /**
     * Built from the NavController in onViewCreated, so calling navigateToDocumentScan before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var scanNavigator: IScanNavigator<IScanConfigurationViewData>

    abstract fun getDocumentSelectionScreen(): DocumentSelectionScreen

    abstract fun onNavigationEventReceived(navEvent: NavigationEvent)

    abstract fun displayDocumentRequirementConfigLoadingState()

    abstract fun displayDocumentRequirementConfigReadyState(data: DocumentSelectionViewData)

    abstract fun displayScanConfigurationLoadingState()

    abstract fun displayScanConfigurationReadyState(data: IScanConfigurationViewData)

    /**
     * The dialog tags are private to this file, so an override that shows its own dialog will not
     * reach the retry or cancel branches below.
     */
    protected open fun displayDocumentRequirementConfigFailureState(failure: Failure) {
        showFailure(failure, DOCUMENT_REQUIREMENT_CONFIG_ERROR_DIALOG_TAG)
    }

    protected open fun displayScanConfigurationFailureState(failure: Failure) {
        showFailure(failure, SCAN_CONFIG_ERROR_DIALOG_TAG)
    }

    abstract override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onAttach(context: Context) {
        // Injection must come before the view model lookup, because viewModelFactoryProvider is
        // read two lines later.
        DocumentCaptureCoreSession.instance.featureComponent.inject(this)
        super.onAttach(context)
        // Scoped to the activity rather than the fragment, so every selection fragment in the same
        // activity shares one instance and its load state.
        documentSelectionViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactoryProvider.create(requireActivity())
        )[DocumentSelectionViewModel::class.java]
    }

    /**
     * A negative answer on either error dialog cancels the flow, and dialogs with other tags fall
     * through with no action.
     */
    override fun onNegativeButtonClick(dialogTag: String) {
        when (dialogTag) {
            SCAN_CONFIG_ERROR_DIALOG_TAG,
            DOCUMENT_REQUIREMENT_CONFIG_ERROR_DIALOG_TAG -> cancelFlow()
        }
    }

    /**
     * A positive answer retries only the load that failed: scan configuration for the scan dialog,
     * and document requirements for the other.
     */
    override fun onPositiveButtonClick(dialogTag: String) {
        when (dialogTag) {
            SCAN_CONFIG_ERROR_DIALOG_TAG -> retrieveScanConfiguration()
            DOCUMENT_REQUIREMENT_CONFIG_ERROR_DIALOG_TAG -> retrieveDocumentResourceConfiguration()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                // An empty result array, as from an interrupted request, counts as a denial. The
                // rationale flag lets the view model tell an ordinary denial from one where
                // Android will no longer show the prompt.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    documentSelectionViewModel.setCameraPermissionsGranted()
                } else {
                    documentSelectionViewModel.setCameraPermissionsDenied(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so when the user returns to a screen the shared view model
        // again records which screen is in front.
        documentSelectionViewModel.documentSelectionScreen = getDocumentSelectionScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout returned by onCreateView has to contain a YotiAppbar with id appBar.
        configureAppBar(requireView().findViewById<YotiAppbar>(R.id.appBar), documentSelectionViewModel.getNavigationIcon())
        scanNavigator = scanNavigatorProvider.getNavigator(findNavController())
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not registered twice when the view is recreated.
        observe(viewLifecycleOwner, documentSelectionViewModel.getDocumentCaptureConfLoadStatus()) {
            onDocumentRequirementConfigLoadStatusChanged(it)
        }
        observe(viewLifecycleOwner, documentSelectionViewModel.getScanConfigurationLoadStatus()) {
            onScanConfigurationLoadStatusChanged(it)
        }
        observe(viewLifecycleOwner, documentSelectionViewModel.getNavigationEvent()) {
            onNavigationEventReceived(it)
        }
    }

    fun retrieveDocumentResourceConfiguration() {
        documentSelectionViewModel.retrieveDocumentResourceConfiguration()
    }

    fun retrieveScanConfiguration() {
        documentSelectionViewModel.retrieveScanConfiguration()
    }

    private fun isCameraPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun requestCameraPermission() {
        requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
    }

    /**
     * This opens a separate nav graph that shows a generic message screen explaining that camera
     * access was denied.
     */
    fun navigateToCameraPermissions() {
        val arguments = GenericMessageFragmentArgs(
            iconRes = R.drawable.ic_camera_access,
            titleRes = R.string.yds_camera_permission_denied_header,
            textRes = R.string.ios_android_yds_camera_permission_denied_description,
            primaryCtaLabelRes = R.string.ios_android_yds_camera_permission_denied_primary_cta,
            primaryCtaDrawableEnd = R.drawable.chevron_right_white
        ).toBundle()

        navigateSafeToNavGraph(
            findNavController(),
            R.navigation.camera_permission_denied_nav_graph,
            arguments
        )
    }

    fun navigateToDocumentScan(scanConfiguration: IScanConfigurationViewData) {
        // For example, if the navigator needs the camera and permission is not yet granted, this
        // call only asks for permission and does not navigate. The answer then arrives in
        // onRequestPermissionsResult and goes to the view model.
        if (scanNavigator.isCameraPermissionRequired() && !isCameraPermissionGranted()) {
            requestCameraPermission()
        } else {
            scanNavigator.navigateToScan(scanConfiguration)
        }
    }

    fun navigateToMoreAboutVerification(screenArgs: MoreAboutFragmentArgs) {
        navigateSafeToNavGraph(
            findNavController(),
            R.navigation.more_about_nav_graph,
            screenArgs.toBundle()
        )
    }

    /**
     * Success passes the loaded data to the ready hook and Error passes the failure to the failure
     * hook. Any other Status value is ignored.
     */
    private fun onDocumentRequirementConfigLoadStatusChanged(status: Status<DocumentSelectionViewData>) {
        when (status) {
            is Status.Loading -> {
                displayDocumentRequirementConfigLoadingState()
            }

            is Status.Success -> displayDocumentRequirementConfigReadyState(status.data)

            is Status.Error -> {
                displayDocumentRequirementConfigFailureState(status.error)
            }

            else -> {}
        }
    }

    /**
     * This mirrors the document requirement handler above, but drives the scan configuration hooks
     * instead.
     */
    private fun onScanConfigurationLoadStatusChanged(status: Status<IScanConfigurationViewData>) {
        when (status) {
            is Status.Loading -> {
                displayScanConfigurationLoadingState()
            }

            is Status.Success -> displayScanConfigurationReadyState(status.data)

            is Status.Error -> {
                displayScanConfigurationFailureState(status.error)
            }

            else -> {}
        }
    }
}
