/*
 * A bottom sheet dialog that opens fully expanded, ignores taps outside it, and gives any view
 * passed to setContentView(View) the layout params supplied at construction.
 */
package com.renbelia.mobile.android.commonui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RestrictTo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Creates a bottom sheet dialog for which we can explicitly set the layout params for.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class YotiBottomSheetDialog(context: Context, theme: Int, val params: ViewGroup.LayoutParams?) : BottomSheetDialog(context, theme) {

    init {
        // On each show, the sheet's design_bottom_sheet container is looked up and its behavior is
        // forced to expanded; if no such container is found, nothing changes.
        setOnShowListener {
            val layout = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
            layout?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        setCanceledOnTouchOutside(false)
    }

    override fun setContentView(view: View) {
        super.setContentView(view, params)
    }
}
