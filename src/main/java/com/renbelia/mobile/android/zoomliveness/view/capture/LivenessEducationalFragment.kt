package com.renbelia.mobile.android.zoomliveness.view.capture

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.common.ui.widgets.CommonYotiAppBar
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.zoomliveness.LivenessSession
import com.renbelia.mobile.android.zoomliveness.R
import com.renbelia.mobile.android.zoomliveness.component.LivenessComponent
import com.renbelia.mobile.android.zoomliveness.view.capture.model.LivenessResourceViewData
import javax.inject.Inject

/**
 * Explains the face scan, creates the liveness resource, initialises the face SDK with the licence
 * that comes with it, and asks for the camera before the capture starts.
 */
class LivenessEducationalFragment : BaseFragment(R.layout.fragment_liveness_educational) {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    @Inject
    lateinit var educationalPresenter: EducationalPresenter

    private lateinit var captureViewModel: CaptureViewModel
    private lateinit var buttonAction: YotiButton
    private var sdkReady = false

    /**
     * Registered as a property initialiser because activity result launchers must be registered
     * before the fragment starts. The callback needs captureViewModel, which is set in
     * onViewCreated.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) captureViewModel.onCameraPermissionGranted() else captureViewModel.onCameraPermissionDenied()
        }

    override fun onAttach(context: Context) {
        (LivenessSession.getOrCreate().getFeatureComponent(requireActivity()) as LivenessComponent)
            .injectLivenessEducationalFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the instance outlives this fragment and other fragments of
        // the same activity get the same one.
        captureViewModel = ViewModelProvider(requireActivity(), viewModelFactoryProvider.create(requireActivity()))
            .get(CaptureViewModel::class.java)
        // A NONE icon from the arguments defers to the icon held by captureViewModel.
        val argsIcon = LivenessEducationalGuidelineFragmentArgs.fromBundle(arguments ?: Bundle()).navigationIcon
        configureAppBar(
            view.findViewById<CommonYotiAppBar>(R.id.appBar),
            if (argsIcon == NavigationIcon.NONE) captureViewModel.navigationIcon else argsIcon
        )
        buttonAction = view.findViewById(R.id.livenessEducationalAction)
        // Stays disabled until the face SDK reports success in initialiseSdk.
        buttonAction.isEnabled = false
        buttonAction.setOnClickListener { requestCamera() }
        educationalPresenter.preload(requireActivity())
        viewLifecycleOwner.observe(captureViewModel.livenessResourceLiveData, ::onLivenessResourceChanged)
        viewLifecycleOwner.observe(captureViewModel.cameraPermissionLiveData, ::onCameraPermissionChanged)
        // Called on every view creation. LiveData also hands a Success it already holds to the new
        // observer, so the SDK is initialised again after the view is recreated.
        captureViewModel.fetchLivenessResource()
    }

    private fun onLivenessResourceChanged(status: Status<LivenessResourceViewData>) = when (status) {
        is Status.Loading -> showProgress()
        is Status.Success -> initialiseSdk(status.data)
        is Status.Error -> showError(status.error, FETCH_RESOURCE_ERROR_DIALOG_TAG)
    }

    private fun initialiseSdk(resource: LivenessResourceViewData) {
        showProgress()
        educationalPresenter.initialize(requireActivity(), resource.license, object : CaptureListener {
            override fun onSuccess() {
                sdkReady = true
                buttonAction.hideProgress()
                buttonAction.isEnabled = true
            }

            override fun onFailure(failure: Failure) {
                showError(failure, SDK_INITIALISATION_ERROR_DIALOG_TAG)
            }
        })
    }

    private fun requestCamera() {
        // Guards the dialog retry path, which can reach here before initialisation has succeeded.
        if (!sdkReady) return
        // When permission is already granted, the system dialog is skipped and captureViewModel is
        // told at once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            captureViewModel.onCameraPermissionGranted()
        } else {
            cameraPermissionRequest.launch(Manifest.permission.CAMERA)
        }
    }

    private fun onCameraPermissionChanged(granted: Boolean) {
        if (granted) {
            findNavController().navigateSafe(R.id.action_to_livenessCaptureFragment)
        } else {
            showError(CameraPermissionFailure, CAMERA_PERMISSION_DIALOG_TAG)
        }
    }

    private fun showProgress() {
        buttonAction.isEnabled = false
        buttonAction.showProgress()
    }

    private fun showError(failure: Failure, tag: String) {
        buttonAction.hideProgress()
        // Once the SDK is ready, a camera-permission error leaves the button usable. A fetch or
        // initialisation failure before that leaves it disabled. sdkReady is never reset.
        buttonAction.isEnabled = sdkReady
        showFailure(failure, tag)
    }

    override fun onPositiveButtonClick(dialogTag: String) {
        when (dialogTag) {
            // Both failures restart from fetching the resource, and a successful fetch initialises
            // the SDK again.
            FETCH_RESOURCE_ERROR_DIALOG_TAG, SDK_INITIALISATION_ERROR_DIALOG_TAG -> captureViewModel.fetchLivenessResource()
            // The retry checks the permission again before asking for it.
            CAMERA_PERMISSION_DIALOG_TAG -> requestCamera()
        }
    }

    override fun onNegativeButtonClick(dialogTag: String) {
        // Every dialog's negative button leaves the flow, whichever error it showed.
        cancelFlow()
    }

    /** The camera may not be used, so no face can be captured. */
    object CameraPermissionFailure : Failure.FeatureFailure(
        R.string.liveness_camera_permission_title,
        R.string.liveness_camera_permission_text
    )

    private companion object {
        const val FETCH_RESOURCE_ERROR_DIALOG_TAG = "FETCH_RESOURCE_ERROR_DIALOG_TAG"
        const val SDK_INITIALISATION_ERROR_DIALOG_TAG = "SDK_INITIALISATION_ERROR_DIALOG_TAG"
        const val CAMERA_PERMISSION_DIALOG_TAG = "CAMERA_PERMISSION_DIALOG_TAG"
    }
}
