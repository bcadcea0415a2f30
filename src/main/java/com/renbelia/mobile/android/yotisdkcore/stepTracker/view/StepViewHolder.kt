package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelia.mobile.android.yotisdkcore.R

/**
 * Shows a step of a multi-step session: its number (marked when done or next) and its
 * description.
 */
open class StepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(step: SignpostStep, isLast: Boolean) {
        val resources = itemView.resources
        itemView.findViewById<TextView>(R.id.stepNumber).apply {
            text = step.number
            // Each status has its own badge here and its own status text below. A new
            // SignpostStatus constant makes both exhaustive whens fail to compile until it is
            // handled.
            setBackgroundResource(
                when (step.status) {
                    SignpostStep.SignpostStatus.COMPLETED -> R.drawable.core_step_badge_completed
                    SignpostStep.SignpostStatus.CURRENT -> R.drawable.core_step_badge_current
                    SignpostStep.SignpostStatus.INCOMPLETE -> R.drawable.core_step_badge_incomplete
                }
            )
        }
        // Resolved against the view's resources at bind time, so the text follows the current
        // configuration.
        itemView.findViewById<TextView>(R.id.stepDescription).text = step.description.getDescription(resources)
        itemView.findViewById<TextView>(R.id.stepStatus).setText(
            when (step.status) {
                SignpostStep.SignpostStatus.COMPLETED -> R.string.core_step_status_completed
                SignpostStep.SignpostStatus.CURRENT -> R.string.core_step_status_current
                SignpostStep.SignpostStatus.INCOMPLETE -> R.string.core_step_status_incomplete
            }
        )
        // GONE, not INVISIBLE, on the last row, so no connector or empty gap trails the final
        // step.
        itemView.findViewById<View>(R.id.stepConnector).visibility = if (isLast) View.GONE else View.VISIBLE
    }
}
