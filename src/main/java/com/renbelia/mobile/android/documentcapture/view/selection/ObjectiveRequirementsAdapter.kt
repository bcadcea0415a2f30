/*
 * Shows requirement texts as dash-prefixed rows. Each item is a string resource id that is
 * resolved only when its row is bound.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbelia.mobile.android.documentcapture.R

import javax.inject.Inject

class ObjectiveRequirementsAdapter @Inject constructor() : RecyclerView.Adapter<ObjectiveRequirementsAdapter.ObjectiveRequirementViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh for
     * it to show.
     */
    var requirements: List<Int> = emptyList()

    override fun getItemCount(): Int = requirements.size

    override fun onBindViewHolder(holder: ObjectiveRequirementViewHolder, position: Int) {
        holder.bind(requirements[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObjectiveRequirementViewHolder {
        val layout = R.layout.objective_requirement_cell
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ObjectiveRequirementViewHolder(view)
    }

    inner class ObjectiveRequirementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: Int) {
            // For example, a resource reading "Good lighting" shows as "- Good lighting". The
            // template turns the text into a plain string, so any styling in the resource is
            // dropped.
            itemView.findViewById<TextView>(R.id.objectiveRequirement).text = "- ${itemView.context.getText(item)}"
        }

    }
}
