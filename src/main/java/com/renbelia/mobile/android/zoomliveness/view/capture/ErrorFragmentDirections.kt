/*
 * Provides argument-free action-only directions from the error screen back to the liveness capture
 * destination.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renbelia.mobile.android.zoomliveness.R

class ErrorFragmentDirections {

    companion object Factory {
        fun actionToLivenessCapture(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_livenessCaptureFragment)
    }
}
