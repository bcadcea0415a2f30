package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.os.Parcel
import android.os.Parcelable
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.core.view.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.SignpostStep.SignpostStatus

/**
 * Holds data required by the Signposting screen
 */
data class StepTrackerData(val steps: List<FeatureStep>) : Parcelable
{
    /**
     * Title string resource for the current state of the steps.
     */
    var titleRes: Int = 0
        private set

    /**
     * Message string resource for the current state of the steps.
     */
    var messageRes: Int = 0
        private set

    /**
     * CTA string resource for the current state of the steps.
     */
    var ctaRes: Int = 0
        private set

    // Gives a shared objective when every step has the same one, and null when they differ, so
    // generic strings are used.
    private val firstObjective: CaptureObjectiveTypeViewData?
        get() = if (steps.isNotEmpty()) {
            // If there are multiple FeatureSteps with differing objectives, return null.
            if (steps.none { it.objective != steps.first().objective }) {
                steps.first().objective
            } else {
                null
            }
        } else {
            // When the list is empty there is no shared objective, so generic strings are used.
            null
        }

    // Order matters: the current status has to be set before the strings are worked out from the
    // completion state.
    init {
        updateCurrentStep()
        updateStrings()
    }

    /**
     * Marks the next step to be completed as the current one
     */
    private fun updateCurrentStep() {
        // Only if not currently all steps have the completed status.
        if (!allStepsCompleted()) {
            // Safe only because not every step is completed, so an incomplete one exists and the
            // index is never -1.
            val current: Int = steps.indexOfFirst { !it.isCompleted }
            val step = steps[current]
            step.signpostStep.updateStatus(SignpostStatus.CURRENT)
        }
    }

    /**
     * Updates the message depending on whether all steps are completed or not.
     */
    private fun updateMessageRes() {
        messageRes = when {
            // If all steps are done and they share one objective, that objective's message is
            // used; otherwise the generic multi-flow completion text is shown.
            allStepsCompleted() -> if (firstObjective != null) {
                firstObjective!!.stepTrackerMessageStepsCompleted
            } else {
                R.string.yds_verification_context_multi_flow_completion_description
            }

            else -> if (isSingleStep()) {
                R.string.yds_verification_context_single_flow_description
            } else {
                R.string.yds_verification_context_multi_flow_description
            }
        }
    }

    /**
     * Updates the title depending on whether all steps are completed or not.
     */
    private fun updateTitleRes() {
        titleRes = when {
            allStepsCompleted() -> {
                R.string.yds_verification_context_multi_flow_completion_header
            }

            else -> {
                if (firstObjective != null) {
                    firstObjective!!.stepTrackerTitle
                } else {
                    R.string.yds_verification_context_header
                }
            }
        }
    }

    /**
     * Updates the title, message and CTA resources.
     */
    private fun updateStrings() {
        updateTitleRes()
        updateMessageRes()
        updateCtaRes()
    }

    /**
     * Updates the CTA depending on whether any step has been completed or not.
     */
    private fun updateCtaRes() {
        // Despite its name, hasIncompleteSteps is true once any step is completed; for example
        // with 1 of 3 done the button reads continue, and with none done it shows the first-flow
        // text.
        ctaRes = when {
            hasIncompleteSteps() -> {
                R.string.yds_common_continue
            }

            else -> R.string.yds_verification_context_first_flow_primary_cta
        }
    }

    /**
     * Returns true if all of the steps have been completed. False otherwise
     */
    fun allStepsCompleted() = steps.all { it.isCompleted }

    /**
     * Marks the current step as completed and updates the state
     */
    fun completeCurrentStep() {
        // Throws IndexOutOfBoundsException when every step is already completed, since the index
        // is -1.
        val current: Int = steps.indexOfFirst { !it.isCompleted }
        val step = steps[current]
        step.markCompleted()
        // Moves the CURRENT marker to the next incomplete step, then refreshes the title, message
        // and button text.
        updateCurrentStep()
        updateStrings()
    }

    /**
     * Returns the next step which is yet to be completed
     */
    fun getCurrentStep() = steps.firstOrNull { !it.isCompleted }

    override fun describeContents() = 0

    /**
     * Returns true if any step has been completed. False otherwise
     */
    fun hasIncompleteSteps() = steps.any { it.isCompleted }

    /**
     * Returns true if the current feature is completed. False otherwise
     */
    fun isCurrentFeatureCompleted(): Boolean = getCurrentStep()?.featureType?.let { type ->
        type.isEnabled && steps.any { it.featureType == type && it.isCompleted }
    } ?: false

    /**
     * Returns true if only one step required. False otherwise
     */
    fun isSingleStep() = steps.size == 1

    override fun toString() = "StepTrackerViewData(steps=$steps)"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count goes first so the reader knows how many steps to read back.
        writeInt(steps.size)
        steps.forEach {
            it.writeToParcel(this, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StepTrackerData> = StepTrackerDataCreator()
    }

    /**
     * Creator for [Parcelable] implementation.
     */
    class StepTrackerDataCreator : Parcelable.Creator<StepTrackerData> {
        override fun createFromParcel(source: Parcel) = source.run {
            val size = readInt()
            val steps = arrayListOf<FeatureStep>().apply {
                repeat(size) {
                    add(FeatureStep.CREATOR.createFromParcel(source))
                }
            }
            // Rebuilding runs init again, so the CURRENT status and the string resources are
            // worked out afresh instead of being read from the parcel.
            StepTrackerData(steps)
        }

        override fun newArray(size: Int): Array<StepTrackerData?> = arrayOfNulls(size)
    }
}
