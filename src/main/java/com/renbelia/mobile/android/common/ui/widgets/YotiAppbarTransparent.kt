package com.renbelia.mobile.android.common.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * The app bar drawn over content, with no background of its own.
 */
class YotiAppbarTransparent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CommonYotiAppBar(context, attrs) {

    init {
        // Set in init, after the superclass has applied attrs and style, so it overrides any
        // background given there.
        setBackgroundColor(Color.TRANSPARENT)
    }
}
