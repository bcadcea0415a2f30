/*
 * Carries the navigation icon argument for the liveness educational guideline screen to and from a
 * Bundle under the key "navigationIcon". toBundle and fromBundle round-trip the value, and a
 * missing key reads back as NavigationIcon.NONE. Equality and hashing depend only on the icon.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import java.io.Serializable

class LivenessEducationalGuidelineFragmentArgs(
    val navigationIcon: NavigationIcon = NavigationIcon.NONE
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The storage call is chosen at runtime by what NavigationIcon implements, with Parcelable
        // checked first. If it is neither Parcelable nor Serializable, the Bundle is returned
        // empty, which fromBundle reads back as NONE.
        when {
            Parcelable::class.java.isAssignableFrom(NavigationIcon::class.java) -> {
                result.putParcelable("navigationIcon", this.navigationIcon as Parcelable)
            }
            Serializable::class.java.isAssignableFrom(NavigationIcon::class.java) -> {
                result.putSerializable("navigationIcon", this.navigationIcon as Serializable)
            }
        }
        return result
    }

    /**
     * Two instances are equal exactly when their icons are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LivenessEducationalGuidelineFragmentArgs) return false

        if (this.navigationIcon != other.navigationIcon) return false

        return true
    }

    override fun hashCode(): Int = this.navigationIcon.hashCode()

    override fun toString(): String = "LivenessEducationalGuidelineFragmentArgs(" +
        "navigationIcon=$navigationIcon)"

    companion object Companion {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LivenessEducationalGuidelineFragmentArgs {
            // Setting the class loader lets the Bundle resolve this module's classes when it
            // unpacks a Parcelable or Serializable value.
            bundle.setClassLoader(LivenessEducationalGuidelineFragmentArgs::class.java.classLoader)
            val __navigationIcon : NavigationIcon?
            if (bundle.containsKey("navigationIcon")) {
                // This check mirrors toBundle. A type that is neither Parcelable nor Serializable
                // throws UnsupportedOperationException instead of being read.
                if (Parcelable::class.java.isAssignableFrom(NavigationIcon::class.java) ||
                    Serializable::class.java.isAssignableFrom(NavigationIcon::class.java)) {
                    __navigationIcon = bundle.get("navigationIcon") as NavigationIcon?
                } else {
                    throw UnsupportedOperationException(NavigationIcon::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with IllegalArgumentException.
                // A missing key instead falls back to NONE below.
                if (__navigationIcon == null) {
                    throw IllegalArgumentException("Argument \"navigationIcon\" is marked as " +
                        "non-null but was passed a null value.")
                }
            } else {
                __navigationIcon = NavigationIcon.NONE
            }
            return LivenessEducationalGuidelineFragmentArgs(__navigationIcon)
        }
    }
}
