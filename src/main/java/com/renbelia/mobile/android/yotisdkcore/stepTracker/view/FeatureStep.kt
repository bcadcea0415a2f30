/*
 * Pairs a SignpostStep with the feature configuration, capture objective, feature type and
 * launcher path, and keeps the signpost's status matched to a completion flag. Construction and
 * markCompleted both push COMPLETED or INCOMPLETE onto the signpost, so the flag and the signpost
 * change together. The flag only moves from false to true. Parcel support writes the fields in a
 * fixed order that FeatureStepCreator reads back in the same order.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.os.Parcel
import android.os.Parcelable
import com.renbelia.mobile.android.yotisdkcore.core.view.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.SignpostStep.SignpostStatus

/**
 * Contains all the necessary data for each feature step.
 */
class FeatureStep(
    val signpostStep: SignpostStep,
    val featureConfiguration: IFeatureConfiguration,
    val objective: CaptureObjectiveTypeViewData,
    val featureType: FeatureType,
    val launcherPath: String,
    isCompleted: Boolean
) : Parcelable
{
    /**
     * Whether the step has been completed.
     */
    val isCompleted: Boolean
        get() = isCompletedFlag

    // Must stay declared above the init block: Kotlin runs initializers in declaration order, so
    // moving it below would make updateSignpost read the default false.
    private var isCompletedFlag: Boolean = isCompleted

    init {
        updateSignpost()
    }

    /**
     * Updates the signpost based on whether it's completed or not.
     */
    private fun updateSignpost() {
        // Mutates the shared signpost instance in place, so StepTrackerData can later overwrite
        // this with CURRENT for the first incomplete step.
        signpostStep.updateStatus(
            if (isCompletedFlag)
                SignpostStatus.COMPLETED
            else
                SignpostStatus.INCOMPLETE
        )
    }

    /**
     * Marks the step as completed and updates the signpost.
     */
    fun markCompleted() {
        isCompletedFlag = true
        updateSignpost()
    }

    /**
     * Enum for the different types of features. [isEnabled] tells whether the feature is enabled.
     */
    enum class FeatureType(val isEnabled: Boolean = true) {
        ID_DOCUMENT,
        SUPPLEMENTARY_DOCUMENT,
        /**
         * Disabled here, so StepTrackerData.isCurrentFeatureCompleted returns false whenever the
         * current step has this type.
         */
        ZOOM_LIVENESS(false);
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because isCompleted is part of equality and hashing, calling markCompleted changes both
        // results for the same instance.
        return other is FeatureStep &&
            signpostStep == other.signpostStep &&
            featureConfiguration == other.featureConfiguration &&
            objective == other.objective &&
            featureType == other.featureType &&
            launcherPath == other.launcherPath &&
            isCompleted == other.isCompleted
    }

    override fun hashCode(): Int {
        var result = signpostStep.hashCode()
        result = 31 * result + featureConfiguration.hashCode()
        result = 31 * result + objective.hashCode()
        result = 31 * result + featureType.hashCode()
        result = 31 * result + launcherPath.hashCode()
        result = 31 * result + if (isCompleted) 1 else 0
        return result
    }

    override fun toString(): String =
        "Step(signpostStep=$signpostStep, featureConfiguration=$featureConfiguration, objective=$objective, " +
            "featureType=$featureType, launcherPath=$launcherPath, isCompleted=$isCompleted)"

    // Write order must mirror createFromParcel exactly. The signpost is written inline rather than
    // through writeParcelable, so no class name precedes it. Enums are stored by name, so renaming
    // a constant makes valueOf throw when reading.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        signpostStep.writeToParcel(this, 0)
        writeParcelable(featureConfiguration, flags)
        writeString(objective.name)
        writeString(featureType.name)
        writeString(launcherPath)
        writeInt(if (isCompleted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureStep> = FeatureStepCreator()
    }

    /**
     * Creator for [Parcelable] implementation.
     */
    class FeatureStepCreator : Parcelable.Creator<FeatureStep> {
        /**
         * Going through the primary constructor re-runs init, which replaces the restored signpost
         * status with COMPLETED or INCOMPLETE based on the restored flag.
         */
        override fun createFromParcel(source: Parcel) = FeatureStep(
            signpostStep = SignpostStep.CREATOR.createFromParcel(source),
            featureConfiguration = source.readParcelable<IFeatureConfiguration>(FeatureStep::class.java.classLoader)!!,
            objective = CaptureObjectiveTypeViewData.valueOf(source.readString()!!),
            featureType = FeatureType.valueOf(source.readString()!!),
            launcherPath = source.readString()!!,
            isCompleted = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<FeatureStep?> = arrayOfNulls(size)
    }
}
