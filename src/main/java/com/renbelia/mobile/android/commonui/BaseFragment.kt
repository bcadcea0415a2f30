package com.renbelia.mobile.android.commonui

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.common.ui.widgets.CommonYotiAppBar
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar
import com.renbelia.mobile.android.commonui.extension.RESULT_FLOW_CANCELED
import com.renbelia.mobile.android.commonui.extension.finishWithResult
import com.renbelia.mobile.android.yotidocs.common.error.Failure

/**
 * Base of the SDK screens: app bar set-up, back navigation, leaving a flow, and showing failures.
 * A failure is shown in a dialog whose buttons report back through [onPositiveButtonClick] (try
 * again) and [onNegativeButtonClick] (cancel) with the tag it was shown with; an expired session
 * gets the full-screen [SessionExpiredFragment], which ends the SDK.
 */
abstract class BaseFragment : Fragment {

    constructor() : super()

    /**
     * Fragment inflates contentLayoutId itself, so subclasses need not override onCreateView.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    fun showFailure(failure: Failure, tag: String) {
        // Session expiry never shows the retry dialog; it returns right after adding the
        // full-screen screen.
        if (failure is Failure.SessionExpired) {
            showSessionExpired(failure)
            return
        }
        // Not cancelable, so the dialog closes only through a button, and exactly one of the
        // callbacks runs with tag.
        AlertDialog.Builder(requireContext())
            .setTitle(failure.messageTitleId)
            .setMessage(failure.messageTextId)
            .setCancelable(false)
            .setPositiveButton(R.string.core_dialog_try_again) { _, _ -> onPositiveButtonClick(tag) }
            .setNegativeButton(R.string.core_dialog_cancel) { _, _ -> onNegativeButtonClick(tag) }
            .show()
    }

    open fun onPositiveButtonClick(dialogTag: String) {}

    open fun onNegativeButtonClick(dialogTag: String) {}

    /**
     * Goes back as the system back button would: to the previous screen, or out of the activity.
     */
    open fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Ends the feature flow this screen belongs to as cancelled by the user.
     */
    fun cancelFlow() {
        requireActivity().finishWithResult(RESULT_FLOW_CANCELED)
    }

    fun configureAppBar(appBar: CommonYotiAppBar, navigationIcon: NavigationIcon) {
        // The icon calls navigateBack, so a subclass that overrides it changes the app bar as well
        // as back.
        appBar.setNavigation(navigationIcon) { navigateBack() }
    }

    fun YotiAppbar.configureAppBar() = configureAppBar(this, NavigationIcon.CLOSE_BLACK)

    private fun showSessionExpired(failure: Failure) {
        val fragment = SessionExpiredFragment().apply {
            // primaryCtaDrawableEnd 0 leaves the action button without an end icon.
            arguments = GenericMessageFragmentArgs(
                R.drawable.core_ic_session_expired,
                failure.messageTitleId,
                textRes = failure.messageTextId,
                primaryCtaLabelRes = R.string.core_session_expired_primary_cta,
                primaryCtaDrawableEnd = 0
            ).toBundle()
        }
        // Added over the activity's content rather than through navigation; allowing state loss
        // lets it show after onSaveInstanceState, though it may then be missing after a restore.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, SESSION_EXPIRED_TAG)
            .commitAllowingStateLoss()
    }

    private companion object {
        /**
         * Tag of the added screen in the activity's fragment manager.
         */
        const val SESSION_EXPIRED_TAG = "SESSION_EXPIRED"
    }
}
