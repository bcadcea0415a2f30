package com.renbelia.mobile.android.documentcapture.id.view.scan

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.di.BaseDocumentCaptureActivity
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType
import javax.inject.Inject

/**
 * Shows the picture of a scanned page: the user keeps it (goes on) or takes it again.
 */
class DocumentPageReviewFragment : BaseFragment(R.layout.doc_fragment_page_review) {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    @Inject
    lateinit var sessionStatus: SessionStatus

    @Inject
    lateinit var pageReviewHelper: PageReviewHelper

    private lateinit var viewModel: PageScanReviewViewModel

    /**
     * Enabled from the start, so back presses go to the view model instead of popping this screen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = viewModel.onBack()
    }

    /**
     * Injects before super.onAttach, so the fields are set before the base class or any restored
     * state can use them.
     */
    override fun onAttach(context: Context) {
        BaseDocumentCaptureActivity.getInstance().getFeatureComponent(requireActivity()).inject(this)
        super.onAttach(context)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this is the same view model the scan screen observes.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactoryProvider.create(requireActivity()))[PageScanReviewViewModel::class.java]
        // Only newInstance sets the arguments. Without them, this throws.
        val data = requireArguments().getParcelable<PageScanReviewViewData>(ARG_DATA)!!
        view.findViewById<TextView>(R.id.docReviewTitle).text = getString(
            if (data.pageSide == 0) R.string.doc_review_front_title else R.string.doc_review_back_title,
            getString(data.documentName)
        )
        view.findViewById<YotiButton>(R.id.docReviewContinue).apply {
            setText(if (requireArguments().getBoolean(ARG_UPLOAD_OPTION)) R.string.doc_review_upload else R.string.doc_review_continue)
            setOnClickListener { viewModel.onDismiss() }
        }
        view.findViewById<YotiButton>(R.id.docReviewRetake).setOnClickListener { viewModel.onRetry() }
        // Tied to the view's lifecycle, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // The actions stay hidden until the scan screen reports that the review is ready.
        showActions(false)

        val picture = pageReviewHelper.loadPicture(data.imagePath)
        if (picture != null) {
            view.findViewById<ImageView>(R.id.docReviewPicture).setImageBitmap(picture)
        } else {
            // A picture that cannot be loaded sets a scanning error on the session. The review is
            // still reported as shown below.
            sessionStatus.setSessionStatus(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR)
        }
        // Reviewable once the picture is there: the scan screen then offers the actions
        viewModel.showReview()
    }

    /** The picture is on screen: the user can keep it or take it again. */
    fun showActions(visible: Boolean = true) {
        // INVISIBLE keeps the buttons' space, so the layout does not shift when they appear.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<View>(R.id.docReviewContinue).visibility = visibility
        requireView().findViewById<View>(R.id.docReviewRetake).visibility = visibility
    }

    companion object {
        private const val ARG_DATA = "pageScanReviewViewData"
        private const val ARG_UPLOAD_OPTION = "uploadOption"

        fun newInstance(data: PageScanReviewViewData, uploadOption: Boolean) = DocumentPageReviewFragment().apply {
            arguments = bundleOf(ARG_DATA to data, ARG_UPLOAD_OPTION to uploadOption)
        }
    }
}
