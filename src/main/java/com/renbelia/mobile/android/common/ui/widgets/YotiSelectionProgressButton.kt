package com.renbelia.mobile.android.common.ui.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * A list row that acts as a button (e.g. a document type to choose) and shows progress while the
 * choice is being loaded.
 */
class YotiSelectionProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : YotiButton(context, attrs)
