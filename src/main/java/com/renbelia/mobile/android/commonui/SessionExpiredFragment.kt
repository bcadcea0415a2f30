/*
 * Closes the whole SDK when the user navigates back or presses the action button.
 */
package com.renbelia.mobile.android.commonui

class SessionExpiredFragment : GenericMessageFragment() {

    override fun navigateBack() = finishSdk()

    override fun onActionButtonClicked() {
        super.onActionButtonClicked()
        finishSdk()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
