/*
 * Carries the single navigation argument of the document upload screen, an IDocumentViewData, to
 * and from an Android Bundle. toBundle writes it under the key "uploadableDocumentViewData" and
 * fromBundle reads that same key back, so the two must stay in step. fromBundle throws instead of
 * returning when the argument is absent, is null, or has a type that is neither Parcelable nor
 * Serializable.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class DocumentUploadFragmentArgs(
    val uploadableDocumentViewData: IDocumentViewData
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(IDocumentViewData::class.java)) {
            result.putParcelable("uploadableDocumentViewData", this.uploadableDocumentViewData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IDocumentViewData::class.java)) {
            result.putSerializable("uploadableDocumentViewData", this.uploadableDocumentViewData as Serializable)
        } else {
            throw UnsupportedOperationException(IDocumentViewData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentUploadFragmentArgs {
            // Sets this class's loader on the bundle so that the concrete class behind
            // IDocumentViewData can be found when the value is read.
            bundle.setClassLoader(DocumentUploadFragmentArgs::class.java.classLoader)
            val uploadableDocumentViewData : IDocumentViewData?
            if (bundle.containsKey("uploadableDocumentViewData")) {
                if (Parcelable::class.java.isAssignableFrom(IDocumentViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(IDocumentViewData::class.java)) {
                     // A null stored under the key still passes the containsKey check, so it is
                     // rejected just below as a null passed to a non-null argument.
                     uploadableDocumentViewData = bundle.get("uploadableDocumentViewData") as IDocumentViewData?
                    if (uploadableDocumentViewData == null) {
                        throw IllegalArgumentException("Argument \"uploadableDocumentViewData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(IDocumentViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uploadableDocumentViewData\" is missing and does not have an android:defaultValue")
            }
            return DocumentUploadFragmentArgs(uploadableDocumentViewData)
        }
    }
}
