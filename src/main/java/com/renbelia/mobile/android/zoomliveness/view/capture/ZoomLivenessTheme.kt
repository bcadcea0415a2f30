/*
 * Holds the colour, icon, bounds and typeface resources that EducationalPresenter's customization
 * builders read.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import android.graphics.Rect
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.renbelia.mobile.android.zoomliveness.R

object ZoomLivenessTheme {
    @ColorRes
    val accentColor: Int = R.color.yoti_sdk_colorAccent

    @ColorRes
    val accentPressedColor: Int = R.color.yoti_sdk_colorAccentPressed

    @ColorRes
    val fontColor: Int = R.color.yoti_sdk_colorFont

    @ColorRes
    val backgroundColor: Int = R.color.zoomliveness_bg

    @ColorRes
    val whiteColor: Int = R.color.yoti_white

    @DrawableRes
    val closeIconRes: Int = R.drawable.ic_action_dismiss_cross_black

    /**
     * Left and top are at 8 and right and bottom at 30, so the icon box is 22 by 22.
     */
    val closeIconBounds: Rect = Rect(8, 8, 30, 30)

    /**
     * These four add no new resources. surfaceColor and textColor repeat backgroundColor and
     * fontColor, and labelColor resolves through primaryAccentColor to accentColor.
     */
    @ColorRes
    val surfaceColor: Int = backgroundColor

    @ColorRes
    val textColor: Int = fontColor

    @ColorRes
    val primaryAccentColor: Int = accentColor

    @ColorRes
    val labelColor: Int = primaryAccentColor

    /**
     * The bold sans-serif typeface is created on the first read of typeface and reused afterwards.
     * The default lazy mode synchronises that first creation.
     */
    private val typefaceLazy: Lazy<Typeface> = lazy { Typeface.create("sans-serif", Typeface.BOLD) }

    private fun loadTypeface(): Typeface {
        return typefaceLazy.value
    }

    val typeface: Typeface
        get() = loadTypeface()
}
