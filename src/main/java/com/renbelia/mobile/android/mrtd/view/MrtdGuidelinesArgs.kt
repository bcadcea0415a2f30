package com.renbelia.mobile.android.mrtd.view

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of [MrtdGuidelinesFragment]: the title it shows. */
data class MrtdGuidelinesArgs(val title: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("title", title) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MrtdGuidelinesArgs {
            // Sets the class loader before any value is read from the Bundle.
            bundle.classLoader = MrtdGuidelinesArgs::class.java.classLoader
            // The key must match the one toBundle writes. A missing title throws
            // IllegalArgumentException.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            return MrtdGuidelinesArgs(title)
        }
    }
}
