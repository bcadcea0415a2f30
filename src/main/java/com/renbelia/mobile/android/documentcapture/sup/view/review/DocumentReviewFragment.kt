package com.renbelia.mobile.android.documentcapture.sup.view.review

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.commonui.extension.observe
import com.renbelia.mobile.android.documentcapture.sup.R
import com.renbelia.mobile.android.documentcapture.sup.dependencies.CoreSessionHolder
import com.renbelia.mobile.android.documentcapture.sup.dependencies.SupDocumentComponent
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupplementaryDocumentViewData
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadFragmentArgs
import javax.inject.Inject

/**
 * Shows the chosen document (a PDF page by page) before it is sent; another one can be chosen
 * instead.
 */
class DocumentReviewFragment : BaseFragment(R.layout.doc_fragment_sup_review) {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    private lateinit var viewModel: DocumentReviewViewModel
    private var uploadData: SupplementaryDocumentViewData? = null

    override fun onAttach(context: Context) {
        (CoreSessionHolder.get().getFeatureComponent(requireActivity()) as SupDocumentComponent)
            .injectReviewFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureAppBar(view.findViewById<YotiAppbar>(R.id.appBar), NavigationIcon.BACK_BLACK)
        val picture = view.findViewById<ImageView>(R.id.docSupReviewPicture)
        val pageText = view.findViewById<TextView>(R.id.docSupReviewPage)
        val previous = view.findViewById<View>(R.id.docSupReviewPrevious)
        val next = view.findViewById<View>(R.id.docSupReviewNext)
        val upload = view.findViewById<YotiButton>(R.id.docSupReviewUpload)
        // Upload stays off until a copy of the document exists: it is enabled only by the Page and
        // Failed states.
        upload.isEnabled = false
        upload.setOnClickListener {
            // The upload uses the exported copy from the last state, not the original uri.
            uploadData?.let {
                findNavController().navigateSafe(R.id.action_review_to_upload, DocumentUploadFragmentArgs(it).toBundle())
            }
        }
        // Choosing another document is the same as going back.
        view.findViewById<View>(R.id.docSupReviewChooseAnother).setOnClickListener { navigateBack() }
        previous.setOnClickListener { viewModel.previousPage() }
        next.setOnClickListener { viewModel.nextPage() }

        // This is created after the listeners are set, which is safe only because they read
        // viewModel when clicked, not when set.
        viewModel = ViewModelProvider(this, viewModelFactoryProvider.create(this))[DocumentReviewViewModel::class.java]
        observe(viewLifecycleOwner, viewModel.state) { state ->
            when (state) {
                DocumentReviewViewModel.ReviewState.Loading -> upload.showProgress()
                is DocumentReviewViewModel.ReviewState.Page -> {
                    uploadData = state.uploadData
                    upload.hideProgress()
                    upload.isEnabled = true
                    picture.setImageBitmap(state.picture)
                    // A single picture reports one page, so the page counter and arrows appear
                    // only for a PDF with several pages.
                    val pdf = state.pageCount > 1
                    pageText.visibility = if (pdf) View.VISIBLE else View.GONE
                    // The index is zero-based, so the first of three pages reads "1" of "3".
                    pageText.text = getString(R.string.doc_sup_review_page, state.pageIndex + 1, state.pageCount)
                    previous.visibility = if (pdf) View.VISIBLE else View.GONE
                    next.visibility = if (pdf) View.VISIBLE else View.GONE
                }
                is DocumentReviewViewModel.ReviewState.Failed -> {
                    // A document that cannot be shown but was copied can still be sent.
                    uploadData = state.uploadData
                    upload.hideProgress()
                    upload.isEnabled = true
                    pageText.visibility = View.VISIBLE
                    pageText.setText(R.string.doc_sup_review_no_preview)
                }
                // Nothing was copied, so upload stays off and only another choice helps.
                DocumentReviewViewModel.ReviewState.Unreadable -> {
                    upload.hideProgress()
                    pageText.visibility = View.VISIBLE
                    pageText.setText(R.string.doc_sup_review_unreadable)
                }
            }
        }
        // Called on every view creation; the view model ignores it once it has a state, so the
        // copy is made only once.
        viewModel.load(ReviewFragmentArgs.fromBundle(requireArguments()).reviewData)
    }
}
