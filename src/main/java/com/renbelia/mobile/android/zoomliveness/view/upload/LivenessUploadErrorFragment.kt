/*
 * Error screen after a failed liveness upload: going back cancels the whole flow, while the action
 * button returns to the educational screen.
 */
package com.renbelia.mobile.android.zoomliveness.view.upload

import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.commonui.GenericMessageFragment
import com.renbelia.mobile.android.zoomliveness.R

class LivenessUploadErrorFragment : GenericMessageFragment() {

    override fun navigateBack() {
        cancelFlow()
    }

    override fun onActionButtonClicked() {
        // Passing false keeps the educational destination on the stack, so the user lands on that
        // screen.
        findNavController().popBackStack(R.id.livenessEducationalFragment, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
