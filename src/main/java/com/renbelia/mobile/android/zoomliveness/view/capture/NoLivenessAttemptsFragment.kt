package com.renbelia.mobile.android.zoomliveness.view.capture

import com.renbelia.mobile.android.commonui.GenericMessageFragment

/**
 * The face scan is blocked on this device: its only action, like back, leaves the liveness flow.
 */
class NoLivenessAttemptsFragment : GenericMessageFragment() {
    /**
     * Back does not return to an earlier liveness screen. It ends the flow, as the action button
     * does.
     */
    override fun navigateBack() {
        cancelFlow()
    }

    override fun onActionButtonClicked() {
        cancelFlow()
    }
}
