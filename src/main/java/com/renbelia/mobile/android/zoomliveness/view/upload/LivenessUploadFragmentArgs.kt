/*
 * Rebuilds the upload screen's navigation arguments from a Bundle that must hold one capture view
 * data entry. fromBundle sets the class loader, checks that the key exists and that the type is
 * Parcelable or Serializable, then reads and casts the value. It throws on each failed step.
 */
package com.renbelia.mobile.android.zoomliveness.view.upload

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renbelia.mobile.android.zoomliveness.view.upload.model.LivenessCaptureViewData
import java.io.Serializable

data class LivenessUploadFragmentArgs(
    val livenessCaptureViewData: LivenessCaptureViewData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LivenessUploadFragmentArgs {
            // The class loader is set before any read so a parcelled custom type can be
            // unmarshalled.
            bundle.setClassLoader(LivenessUploadFragmentArgs::class.java.getClassLoader())
            if (!bundle.containsKey("livenessCaptureViewData")) {
                throw IllegalArgumentException("Required argument \"livenessCaptureViewData\" is missing and does not have an android:defaultValue")
            } else {
                val livenessCaptureViewData: LivenessCaptureViewData
                // This checks the class, not the value, so for this type it either always passes
                // or always fails.
                if (Parcelable::class.java.isAssignableFrom(LivenessCaptureViewData::class.java) || Serializable::class.java.isAssignableFrom(
                        LivenessCaptureViewData::class.java)) {
                    // A present key holding null throws instead of giving null, because the
                    // property is non-null.
                    livenessCaptureViewData = bundle.get("livenessCaptureViewData") as LivenessCaptureViewData?
                            ?: throw IllegalArgumentException("Argument \"livenessCaptureViewData\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LivenessCaptureViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return LivenessUploadFragmentArgs(livenessCaptureViewData)
            }
        }
    }
}
