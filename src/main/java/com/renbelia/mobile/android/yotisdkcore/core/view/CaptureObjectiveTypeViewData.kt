package com.renbelia.mobile.android.yotisdkcore.core.view

import androidx.annotation.StringRes
import com.renbelia.mobile.android.commonui.moreabout.MoreAboutFragmentArgs
import com.renbelia.mobile.android.yotisdkcore.R

/**
 * What a step proves, with the texts the step tracker and the "more about" screen show for it.
 */
enum class CaptureObjectiveTypeViewData(
    @StringRes val stepTrackerTitle: Int,
    @StringRes val stepTrackerMessageStepsCompleted: Int,
    @StringRes val singleStepText: Int,
    @StringRes private val moreAboutTitle: Int,
    @StringRes private val moreAboutDescription: Int
) {
    /**
     * The arguments follow the constructor order: tracker title, completed message, single-step
     * text, then the two "more about" texts.
     */
    PROOF_OF_IDENTITY(
        R.string.core_objective_identity_title,
        R.string.core_objective_identity_completed,
        R.string.core_objective_identity_single_step,
        R.string.core_objective_identity_more_about_title,
        R.string.core_objective_identity_more_about_description
    ),
    PROOF_OF_ADDRESS(
        R.string.core_objective_address_title,
        R.string.core_objective_address_completed,
        R.string.core_objective_address_single_step,
        R.string.core_objective_address_more_about_title,
        R.string.core_objective_address_more_about_description
    );

    /**
     * The "more about" texts are private and reachable only through these args. The logo is passed
     * as given and may be null.
     */
    fun getMoreAboutFragmentArgs(logo: Int?) = MoreAboutFragmentArgs(moreAboutTitle, moreAboutDescription, logo)
}
