/*
 * Supplies the description for every liveness step as one fixed string resource; as an object it
 * holds no per-step state.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.content.res.Resources
import android.os.Parcelable

import com.renbelia.mobile.android.yotisdkcore.R

import kotlinx.android.parcel.Parcelize

@Suppress("MagicNumber")
@Parcelize
object LivenessStepComposition : StepDescription(), Parcelable {

    override fun getDescription(res: Resources): String {
        return res.getString(R.string.yds_verification_context_multi_flow_liveness_content_description)
    }

}
