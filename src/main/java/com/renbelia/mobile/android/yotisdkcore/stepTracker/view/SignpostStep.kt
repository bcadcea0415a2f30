package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the step tracker: its number, what is captured in it, the bullet points shown when it
 * is the only step, and whether it is done, next or still to come.
 */
class SignpostStep(
    val description: StepDescription,
    val number: String,
    private val bullets: List<Int>
) : Parcelable {

    /**
     * Starts INCOMPLETE on every new step, and only updateStatus changes it. It is also parcelled
     * and compared in equals, so two steps alike in content but at different progress are unequal.
     */
    var status: SignpostStatus = SignpostStatus.INCOMPLETE
        private set

    fun bullets(): List<Int> = bullets

    fun updateStatus(status: SignpostStatus) {
        this.status = status
    }

    enum class SignpostStatus {
        INCOMPLETE,
        CURRENT,
        COMPLETED
    }

    override fun describeContents() = 0

    /**
     * Field order must match the reads in createFromParcel: description, number, bullets, then
     * status. Status is written as its enum name, so renaming a constant breaks restoring a step
     * parcelled before.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(description, flags)
        writeString(number)
        writeIntArray(bullets.toIntArray())
        writeString(status.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SignpostStep &&
            description == other.description &&
            number == other.number &&
            bullets == other.bullets &&
            status == other.status
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + bullets.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString() = "SignpostStep(description=$description, number=$number, status=$status)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignpostStep> = object : Parcelable.Creator<SignpostStep> {
            override fun createFromParcel(source: Parcel): SignpostStep {
                val description = source.readParcelable<StepDescription>(SignpostStep::class.java.classLoader)!!
                val number = source.readString()!!
                val bullets = source.createIntArray()!!.toList()
                return SignpostStep(description, number, bullets).apply {
                    // Status is read last and applied after construction because the constructor
                    // always starts a step INCOMPLETE. valueOf throws on a name that matches no
                    // constant.
                    updateStatus(SignpostStatus.valueOf(source.readString()!!))
                }
            }

            override fun newArray(size: Int): Array<SignpostStep?> = arrayOfNulls(size)
        }
    }
}
