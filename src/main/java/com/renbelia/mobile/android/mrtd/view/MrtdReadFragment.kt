package com.renbelia.mobile.android.mrtd.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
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

/** The chip is being read: shows how far reading has come. */
class MrtdReadFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: MrtdScanViewModel

    /**
     * The component must already exist in the feature session. The activity's onCreate builds it
     * before this fragment attaches.
     */
    override fun onAttach(context: Context) {
        (MrtdFeature.getInstance().getFeatureComponent(requireActivity()) as MrtdComponent).injectReadFragment(this)
        super.onAttach(context)
    }

    /**
     * Close and back abort the whole chip step, not just this screen.
     */
    override fun navigateBack() {
        viewModel.abort()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_mrtd_read, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MrtdScanViewModel::class.java]
        configureAppBar(view.findViewById<YotiAppbar>(R.id.mrtdReadAppBar), NavigationIcon.CLOSE_BLACK)
        val bar = view.findViewById<ProgressBar>(R.id.mrtdReadProgressBar)
        val text = view.findViewById<TextView>(R.id.mrtdReadProgressText)
        // Bound to the view's lifecycle. A rebuilt view gets the latest percent straight away, and
        // a destroyed view stops receiving.
        viewModel.progress.observe(viewLifecycleOwner) { percent ->
            bar.progress = percent
            text.text = getString(R.string.nfc_read_progress, percent)
        }
    }
}
