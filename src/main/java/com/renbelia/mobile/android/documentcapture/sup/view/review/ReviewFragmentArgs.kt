package com.renbelia.mobile.android.documentcapture.sup.view.review

import android.os.Bundle
import androidx.navigation.NavArgs
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupplementaryDocumentViewData

/**
 * The arguments of the review screen: the chosen document.
 */
data class ReviewFragmentArgs(
    val reviewData: SupplementaryDocumentViewData
) : NavArgs {

    /**
     * The key must match the one read in fromBundle.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("reviewData", reviewData) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ReviewFragmentArgs {
            // The bundle needs a class loader that can find SupplementaryDocumentViewData before
            // unparceling; otherwise getParcelable can fail with ClassNotFoundException.
            bundle.classLoader = ReviewFragmentArgs::class.java.classLoader
            val reviewData = bundle.getParcelable<SupplementaryDocumentViewData>("reviewData")
                ?: throw IllegalArgumentException("Required argument \"reviewData\" is missing")
            return ReviewFragmentArgs(reviewData)
        }
    }
}
