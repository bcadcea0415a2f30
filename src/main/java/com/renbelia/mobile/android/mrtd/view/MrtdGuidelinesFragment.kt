/*
 * Shows a guidelines screen with a title taken from navigation arguments, a close icon in the app
 * bar and a primary button. Dependencies are injected in onAttach, then onViewCreated fetches the
 * activity-scoped MrtdScanViewModel and wires the views. Both back navigation and the primary
 * button hand closing to the view model's closeGuidelines.
 */
package com.renbelia.mobile.android.mrtd.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory
import com.renbelia.mobile.android.mrtd.R
import com.renbelia.mobile.android.mrtd.MrtdFeature
import com.renbelia.mobile.android.mrtd.di.MrtdComponent
import javax.inject.Inject

class MrtdGuidelinesFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val navArgs by navArgs<MrtdGuidelinesArgs>()
    /**
     * Assigned only in onViewCreated, so navigateBack and the button listener rely on the view
     * having been created first.
     */
    private lateinit var mrtdViewModel: MrtdScanViewModel

    override fun navigateBack() {
        mrtdViewModel.closeGuidelines()
    }

    /**
     * Injection runs before super.onAttach so viewModelFactory is filled before the rest of the
     * lifecycle proceeds.
     */
    override fun onAttach(context: Context) {
        (MrtdFeature.getInstance().getFeatureComponent(
            requireActivity()
        ) as MrtdComponent).injectGuidelinesFragment(this)

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_mrtd_guidelines, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment shares one MrtdScanViewModel instance with any
        // other fragment of the same activity that requests it.
        mrtdViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[MrtdScanViewModel::class.java]

        val appbar = requireView().findViewById<YotiAppbar>(R.id.appBar)

        configureAppBar(appbar, NavigationIcon.CLOSE_BLACK)

        requireView().findViewById<TextView>(R.id.textViewNfcGuidelinesTitle).text =
            navArgs.title

        requireView().findViewById<YotiButton>(R.id.buttonNfcGuidelinesPrimary)
            .setOnClickListener {
                // Same call as navigateBack, so the button and the back path close the screen the
                // same way.
                mrtdViewModel.closeGuidelines()
            }
    }
}
