package com.renbelia.mobile.android.common.ui.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbelia.mobile.android.commonui.R

/**
 * What the app bar's navigation button shows; NONE hides it.
 */
enum class NavigationIcon(@DrawableRes val iconRes: Int?, @StringRes val descriptionRes: Int?) {
    /**
     * setNavigation checks only iconRes, so a null icon hides the button even if a description is
     * set.
     */
    BACK_BLACK(R.drawable.core_ic_nav_back, R.string.core_navigation_back),
    CLOSE_BLACK(R.drawable.core_ic_nav_close, R.string.core_navigation_close),
    NONE(null, null)
}
