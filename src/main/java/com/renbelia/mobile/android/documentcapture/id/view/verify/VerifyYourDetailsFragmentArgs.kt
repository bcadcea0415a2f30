/*
 * Carries the one required navigation argument, a DocumentScanResultViewData, to and from a Bundle
 * under the key "documentScanResultViewData". toBundle and fromBundle must agree on that key and
 * on the Parcelable-or-Serializable check, since fromBundle reads back whatever toBundle wrote.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import java.io.Serializable

data class VerifyYourDetailsFragmentArgs(
    val documentScanResultViewData: DocumentScanResultViewData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not the value, so the branch taken is fixed for
        // DocumentScanResultViewData; Parcelable wins when the class implements both.
        if (Parcelable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
            result.putParcelable("documentScanResultViewData", this.documentScanResultViewData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
            result.putSerializable("documentScanResultViewData", this.documentScanResultViewData as Serializable)
        } else {
            throw UnsupportedOperationException(DocumentScanResultViewData::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyYourDetailsFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal this module's class when the
            // value is read back.
            bundle.classLoader = VerifyYourDetailsFragmentArgs::class.java.classLoader
            val __documentScanResultViewData : DocumentScanResultViewData?
            if (bundle.containsKey("documentScanResultViewData")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
                    // bundle.get returns the stored object however it was put, so one cast covers
                    // both the Parcelable and Serializable cases.
                    __documentScanResultViewData = bundle.get("documentScanResultViewData") as DocumentScanResultViewData?
                } else {
                    throw UnsupportedOperationException(DocumentScanResultViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key, so the
                // constructor only ever receives a non-null value.
                if (__documentScanResultViewData == null) {
                    throw IllegalArgumentException("Argument \"documentScanResultViewData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentScanResultViewData\" is missing and does not have an android:defaultValue")
            }
            return VerifyYourDetailsFragmentArgs(__documentScanResultViewData)
        }
    }
}
