package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.view.View
import com.renbelia.mobile.android.commonui.BulletTextLayout
import com.renbelia.mobile.android.yotisdkcore.R

/**
 * ViewHolder for when there is only one step. Simply shows the two bullet items.
 */
class SingleStepViewHolder(itemView: View) : StepViewHolder(itemView) {

    /**
     * Shows at most the first two bullets; any further bullets are ignored, and a missing bullet
     * leaves that view's existing text untouched.
     */
    override fun bind(step: SignpostStep, isLast: Boolean) {
        if (step.bullets().isNotEmpty()) {
            itemView.findViewById<BulletTextLayout>(R.id.txtBullet1).setText(step.bullets()[0])
        }
        if (step.bullets().size > 1) {
            itemView.findViewById<BulletTextLayout>(R.id.txtBullet2).setText(step.bullets()[1])
        }
    }
}
