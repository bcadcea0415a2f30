package com.renbelia.mobile.android.commonui.moreabout

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavArgs

/**
 * Arguments of [MoreAboutFragment]: what the verification step is for, and the logo to show
 * (null hides it).
 */
data class MoreAboutFragmentArgs(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val logo: Int? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("titleRes", titleRes)
        putInt("descriptionRes", descriptionRes)
        // A null logo writes no key, which fromBundle reads back as null.
        logo?.let { putInt("logo", it) }
    }

    companion object {
        /**
         * No key is required here; missing titleRes or descriptionRes read as 0.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreAboutFragmentArgs = MoreAboutFragmentArgs(
            bundle.getInt("titleRes"),
            bundle.getInt("descriptionRes"),
            if (bundle.containsKey("logo")) bundle.getInt("logo") else null
        )
    }
}
