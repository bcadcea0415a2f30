/*
 * Shows the generic message screen for a file that failed the size check, with a back-arrow app
 * bar. Its action button simply returns to the previous screen.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan

import android.os.Bundle
import android.view.View
import com.renbelia.mobile.android.common.ui.widgets.CommonYotiAppBar
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.commonui.GenericMessageFragment
import com.renbelia.mobile.android.documentcapture.sup.R

class InvalidFileSizeErrorFragment : GenericMessageFragment() {

    override fun onActionButtonClicked() {
        navigateBack()
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBar = view.findViewById<CommonYotiAppBar>(R.id.appBar)
        configureAppBar(appBar, NavigationIcon.BACK_BLACK)
    }
}
