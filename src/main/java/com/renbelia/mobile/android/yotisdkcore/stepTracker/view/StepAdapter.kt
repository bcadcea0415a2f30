/*
 * Shows SignpostStep items in a RecyclerView and picks the row layout from the list size. The
 * layout resource id doubles as the view type, so onCreateViewHolder inflates viewType directly
 * and chooses the holder class from it.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renbelia.mobile.android.yotisdkcore.R
import javax.inject.Inject

/**
 * Adapter for the Signposting steps
 */
internal class StepAdapter @Inject constructor() : RecyclerView.Adapter<StepViewHolder>() {

    /**
     * Layout for displaying a single step.
     */
    private val singleStepLayoutRes: Int =
        R.layout.steptracker_singlestep_cell

    /**
     * Layout for displaying multiple steps.
     */
    private val stepLayoutRes: Int =
        R.layout.steptracker_step_cell

    var steps: List<SignpostStep> = listOf()

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        // isLast is true only for the final position. With a single step, position 0 is also the
        // last.
        holder.bind(steps[position], position == steps.size - 1)
    }

    override fun getItemCount() = steps.size

    /**
     * For example, one step gives the single-step layout, while three steps give the regular step
     * layout for every row.
     */
    override fun getItemViewType(position: Int) =
        if (itemCount == 1) singleStepLayoutRes else stepLayoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(viewType, parent, false).run {
            if (viewType == singleStepLayoutRes) {
                SingleStepViewHolder(this)
            } else {
                StepViewHolder(this)
            }
        }
}
