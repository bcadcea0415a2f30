/*
 * Carries the one required configuration argument for the guidelines screen and converts it to and
 * from a Bundle. toBundle checks at runtime which interface the configuration type implements and
 * chooses putParcelable or putSerializable. fromBundle reads the value back under the same key and
 * throws if it is missing or null. The key string must match in both directions, and
 * SupDocumentScanNavigator builds its navigation bundle through toBundle.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class DocumentGuidelinesFragmentArgs(
    val supplementaryDocumentConfiguration: SupDocumentScanConfigurationViewData
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SupDocumentScanConfigurationViewData::class.java)) {
            result.putParcelable(
                "supplementaryDocumentConfiguration", this.supplementaryDocumentConfiguration as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(SupDocumentScanConfigurationViewData::class.java)) {
            result.putSerializable(
                "supplementaryDocumentConfiguration", this.supplementaryDocumentConfiguration as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                SupDocumentScanConfigurationViewData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            ) as Throwable
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentGuidelinesFragmentArgs {
            var __supplementaryDocumentConfiguration: SupDocumentScanConfigurationViewData?
            bundle.classLoader = DocumentGuidelinesFragmentArgs::class.java.classLoader
            if (bundle.containsKey("supplementaryDocumentConfiguration")) {
                if (Parcelable::class.java.isAssignableFrom(
                        SupDocumentScanConfigurationViewData::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                        SupDocumentScanConfigurationViewData::class.java
                    )
                ) {
                    // bundle.get returns whatever was stored under the key, and the cast throws
                    // ClassCastException if that object is of another type.
                    __supplementaryDocumentConfiguration =
                        bundle.get("supplementaryDocumentConfiguration") as SupDocumentScanConfigurationViewData?
                } else {
                    throw UnsupportedOperationException(
                        SupDocumentScanConfigurationViewData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected, so the constructor always
                // receives a non-null configuration.
                if (__supplementaryDocumentConfiguration == null) {
                    throw IllegalArgumentException(
                        "Argument \"supplementaryDocumentConfiguration\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"supplementaryDocumentConfiguration\" is missing and does" +
                            " not have an android:defaultValue"
                )
            }
            return DocumentGuidelinesFragmentArgs(
                __supplementaryDocumentConfiguration
            )
        }
    }
}
