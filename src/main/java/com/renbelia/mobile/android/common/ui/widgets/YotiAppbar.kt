package com.renbelia.mobile.android.common.ui.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The app bar on a plain background.
 */
class YotiAppbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CommonYotiAppBar(context, attrs)
