/*
 * Guides the user into capturing a supplementary document and passes the captured or picked file
 * to SupDocumentScanViewModel. Tapping the got-it button checks the camera permission. With
 * permission, it asks the navigator for a capture URI; without it, it requests permission first,
 * and a refusal falls back to the navigator's scan chooser. The file arrives in onActivityResult,
 * and the view model answers with events that route to the review screen or the file-size error.
 * The capture URI is kept in cameraFileUri and survives recreation through the saved state bundle.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbarTransparent
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.GenericMessageFragmentArgs
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.documentcapture.sup.R
import com.renbelia.mobile.android.documentcapture.sup.dependencies.CoreSessionHolder
import com.renbelia.mobile.android.documentcapture.sup.dependencies.SupDocumentComponent
import com.renbelia.mobile.android.documentcapture.sup.view.review.ReviewFragmentArgs
import javax.inject.Inject

class DocumentGuidelinesFragment : BaseFragment(R.layout.fragment_sup_document_guidelines) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var captureChooser: ScanFragmentNavigator

    private lateinit var viewModel: SupDocumentScanViewModel

    /**
     * This is set when the camera is opened and read when the result arrives, possibly after the
     * fragment has been recreated.
     */
    private var cameraFileUri: Uri? = null

    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    private fun startCapture() {
        if (hasCameraPermission()) {
            openCamera()
        } else {
            requestCameraPermission()
        }
    }

    private fun openCamera() {
        // The URI is remembered so onActivityResult can fall back to it when the result intent
        // carries no data URI.
        cameraFileUri = captureChooser.getCaptureUri(this)
    }

    private fun openCaptureChooserFallback() {
        captureChooser.launchScan(this)
    }

    @Suppress("MagicNumber")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with request code 2 are handled. A URI in the intent takes
        // precedence over the stored camera URI, and if both are null nothing happens.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            val fileUri = data?.data ?: cameraFileUri
            fileUri?.let { uri -> viewModel.onFileSelected(uri) }
        }
    }

    override fun onAttach(context: Context) {
        (CoreSessionHolder.get()
            .getFeatureComponent(requireActivity()) as SupDocumentComponent)
            .injectGuidelinesFragment(this)
        super.onAttach(context)
    }

    @Suppress("MagicNumber")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Code 1 matches requestCameraPermission. The permission is checked again instead of
        // reading grantResults, so a denied or dismissed request opens the scan chooser rather
        // than the camera.
        when (requestCode) {
            1 -> {
                if (hasCameraPermission()) {
                    openCamera()
                } else {
                    openCaptureChooserFallback()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("KEY_CAMERA_FILE_URI", cameraFileUri)
        super.onSaveInstanceState(outState)
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The capture URI is restored only when one was saved, so a missing entry leaves the field
        // unchanged.
        savedInstanceState?.getParcelable<Uri>("KEY_CAMERA_FILE_URI")?.let { uri -> cameraFileUri = uri }

        val appBar = requireView().findViewById<YotiAppbarTransparent>(R.id.appBar)
        configureAppBar(appBar, NavigationIcon.BACK_BLACK)
        // The view model is scoped to this fragment, so it outlives configuration changes while
        // the view is rebuilt.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SupDocumentScanViewModel::class.java)
        viewModel.setResourceConfig(args.supplementaryDocumentConfiguration)
        // Observing with viewLifecycleOwner ties the subscription to the view rather than to the
        // fragment, which can outlive its view on the back stack.
        observe(viewLifecycleOwner, viewModel.events, ::onNavigationEventReceived)

        requireView().findViewById<YotiButton>(R.id.gotItButton)
            .setOnClickListener { startCapture() }
    }

    @Suppress("MagicNumber")
    private fun requestCameraPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            1
        )
    }

    private fun onNavigationEventReceived(navEvent: SupDocumentScanViewModel.ViewEvent) {
        when (navEvent) {
            is SupDocumentScanViewModel.ViewEvent.NavigateToReview -> navigateToReview(navEvent.reviewData)
            is SupDocumentScanViewModel.ViewEvent.NavigateToFileSizeError -> navigateToInvalidFileSizeError(navEvent.args)
        }
    }

    private fun navigateToReview(reviewData: SupplementaryDocumentViewData) {
        val reviewFragmentArgs = ReviewFragmentArgs(reviewData)
        findNavController().navigateSafe(
            R.id.action_scan_to_review,
            reviewFragmentArgs.toBundle()
        )
    }

    private fun navigateToInvalidFileSizeError(args: GenericMessageFragmentArgs) {
        findNavController().navigateSafe(
            R.id.action_scan_to_invalid_file_size_error,
            args.toBundle()
        )
    }

    /**
     * This is resolved lazily from the fragment arguments, so declaring it last is fine; it is
     * first read in onViewCreated.
     */
    private val args: DocumentGuidelinesFragmentArgs by navArgs()
}
