/*
 * Shows the generic message screen for a failed face scan, with no navigation icon in the app bar.
 * Its action button first runs the base handler, then navigates to the liveness educational
 * guideline destination through navigateSafe.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.common.ui.widgets.CommonYotiAppBar
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.commonui.GenericMessageFragment
import com.renbelia.mobile.android.commonui.extension.navigateSafe
import com.renbelia.mobile.android.zoomliveness.R

class ScanFaceErrorFragment : GenericMessageFragment() {

    override fun onActionButtonClicked() {
        super.onActionButtonClicked()
        findNavController().navigateSafe(R.id.action_to_livenessEducationalGuidelineFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<CommonYotiAppBar>(R.id.appBar)
        configureAppBar(toolbar, NavigationIcon.NONE)
    }
}
