package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.content.res.Resources
import android.os.Parcelable

/**
 * Sealed class for the different definitions of step descriptions.
 */
sealed class StepDescription : Parcelable
{
    // Subclasses that have no text fall back to an empty description.
    open fun getDescription(res: Resources) = ""
}
