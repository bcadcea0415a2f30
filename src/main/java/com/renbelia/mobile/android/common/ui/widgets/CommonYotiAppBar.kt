package com.renbelia.mobile.android.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/**
 * The SDK screens' top bar: an optional navigation button (see [NavigationIcon]) and a title.
 */
open class CommonYotiAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    fun setNavigation(icon: NavigationIcon, onClick: () -> Unit) {
        // NONE has no icon, so both the icon and the listener are cleared and the button
        // disappears.
        if (icon.iconRes == null) {
            navigationIcon = null
            setNavigationOnClickListener(null)
        } else {
            setNavigationIcon(icon.iconRes)
            // Without a description resource, the previous content description is kept.
            icon.descriptionRes?.let { setNavigationContentDescription(it) }
            // Each call replaces the previous listener with the new lambda.
            setNavigationOnClickListener { onClick() }
        }
    }
}
