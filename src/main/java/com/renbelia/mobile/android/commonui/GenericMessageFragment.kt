package com.renbelia.mobile.android.commonui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.commonui.extension.closeYotiDocSDK

/**
 * A full-screen message (error, permission needed, ...) built from [GenericMessageFragmentArgs],
 * with one action button. Subclasses decide what the action and back navigation do.
 */
open class GenericMessageFragment : BaseFragment(R.layout.core_fragment_generic_message) {

    /**
     * Enabled from the start, so the system back button reaches navigateBack for as long as the
     * view exists.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = GenericMessageFragmentArgs.fromBundle(requireArguments())
        // 0 leaves the layout's own image in place.
        if (args.iconRes != 0) {
            view.findViewById<ImageView>(R.id.genericMessageImage).setImageResource(args.iconRes)
        }
        view.findViewById<TextView>(R.id.genericMessageTitle).setText(args.titleRes)
        view.findViewById<TextView>(R.id.genericMessageText).setText(args.textRes)
        view.findViewById<YotiButton>(R.id.genericMessageAction).apply {
            setText(args.primaryCtaLabelRes)
            // 0 for primaryCtaDrawableEnd clears any end icon.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, args.primaryCtaDrawableEnd, 0)
            setOnClickListener { onActionButtonClicked() }
        }
        configureAppBar(view.findViewById<YotiAppbar>(R.id.appBar), NavigationIcon.BACK_BLACK)
        // The system back button goes through navigateBack too, so subclasses decide what it does
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Without a subclass of its own this screen goes back as the system would.
     */
    override fun navigateBack() {
        // Turned off first: super.navigateBack sends the back event again, and with the callback
        // still enabled it would come straight back here without end.
        backCallback.isEnabled = false
        super.navigateBack()
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onActionButtonClicked() {}

    /**
     * Ends the whole SDK, whichever of its activities shows this screen.
     */
    fun finishSdk() {
        requireActivity().closeYotiDocSDK()
    }
}
