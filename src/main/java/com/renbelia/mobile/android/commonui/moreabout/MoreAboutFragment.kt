package com.renbelia.mobile.android.commonui.moreabout

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.R

/**
 * Explains why the current verification step is asked for; its app bar goes back.
 */
class MoreAboutFragment : BaseFragment(R.layout.core_fragment_more_about) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = MoreAboutFragmentArgs.fromBundle(requireArguments())
        view.findViewById<TextView>(R.id.moreAboutTitle).setText(args.titleRes)
        view.findViewById<TextView>(R.id.moreAboutDescription).setText(args.descriptionRes)
        view.findViewById<ImageView>(R.id.moreAboutLogo).apply {
            // Without a logo argument the image is removed from the layout, not just left empty.
            args.logo?.let { setImageResource(it) } ?: run { visibility = View.GONE }
        }
        // The back icon calls navigateBack, which by default acts like the system back button.
        configureAppBar(view.findViewById<YotiAppbar>(R.id.appBar), NavigationIcon.BACK_BLACK)
    }
}
