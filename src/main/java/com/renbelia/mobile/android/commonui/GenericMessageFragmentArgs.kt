package com.renbelia.mobile.android.commonui

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavArgs

/**
 * Arguments of [GenericMessageFragment]: an image, a title, a text and the action button's label
 * and end icon (0 for none).
 */
data class GenericMessageFragmentArgs(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val textRes: Int,
    @StringRes val primaryCtaLabelRes: Int,
    @DrawableRes val primaryCtaDrawableEnd: Int = 0
) : NavArgs {

    /**
     * Keys must match the ones fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putInt("iconRes", iconRes)
        putInt("titleRes", titleRes)
        putInt("textRes", textRes)
        putInt("primaryCtaLabelRes", primaryCtaLabelRes)
        putInt("primaryCtaDrawableEnd", primaryCtaDrawableEnd)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenericMessageFragmentArgs {
            bundle.classLoader = GenericMessageFragmentArgs::class.java.classLoader
            // Only titleRes is required; any other missing key reads as 0, which for iconRes and
            // primaryCtaDrawableEnd means none.
            require(bundle.containsKey("titleRes")) { "Required argument \"titleRes\" is missing" }
            return GenericMessageFragmentArgs(
                bundle.getInt("iconRes"),
                bundle.getInt("titleRes"),
                bundle.getInt("textRes"),
                bundle.getInt("primaryCtaLabelRes"),
                bundle.getInt("primaryCtaDrawableEnd")
            )
        }
    }
}
