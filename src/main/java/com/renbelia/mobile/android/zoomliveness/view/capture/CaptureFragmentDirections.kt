/*
 * Builds the navigation directions that carry captured liveness data from the capture screen to
 * the upload destination. The factory wraps the data in a private NavDirections. That object's
 * arguments getter builds a fresh Bundle on every read and picks Parcelable or Serializable
 * storage through a runtime class check.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renbelia.mobile.android.zoomliveness.R
import com.renbelia.mobile.android.zoomliveness.view.upload.model.LivenessCaptureViewData
import java.io.Serializable

class CaptureFragmentDirections {

    companion object Factory {
        fun actionToLivenessUpload(
            livenessCaptureViewData: LivenessCaptureViewData
        ): NavDirections =
            ActionToLivenessUploadFragment(
                livenessCaptureViewData
            )
    }

    private data class ActionToLivenessUploadFragment(
        private val livenessCaptureViewData: LivenessCaptureViewData
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_to_livenessUploadFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check tests the declared class rather than the instance. Parcelable is tried
            // first, so a class implementing both interfaces is stored as Parcelable under the
            // same key.
            if (Parcelable::class.java.isAssignableFrom(LivenessCaptureViewData::class.java)) {
                result.putParcelable(
                    "livenessCaptureViewData",
                    this.livenessCaptureViewData as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(LivenessCaptureViewData::class.java)) {
                result.putSerializable(
                    "livenessCaptureViewData",
                    this.livenessCaptureViewData as Serializable
                )
            } else {
                // This is thrown from the getter, so the failure only surfaces when navigation
                // reads the arguments.
                throw UnsupportedOperationException(
                    LivenessCaptureViewData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }
}
