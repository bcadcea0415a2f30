package com.renbelia.mobile.android.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The SDK's call-to-action button. While the work it started is running it is dimmed and ignores
 * taps; [hideProgress] makes it usable again.
 */
open class YotiButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Changed only by showProgress and hideProgress, which also set clickability and alpha to
     * match.
     */
    var isInProgress: Boolean = false
        private set

    fun showProgress() {
        isInProgress = true
        isClickable = false
        alpha = PROGRESS_ALPHA
    }

    fun hideProgress() {
        isInProgress = false
        isClickable = true
        alpha = 1f
    }

    private companion object {
        /**
         * Half opacity marks the button as busy.
         */
        const val PROGRESS_ALPHA = 0.5f
    }
}
