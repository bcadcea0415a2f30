package com.renbelia.mobile.android.commonui

import android.content.res.Resources
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * A string resource with format arguments; an argument that is a [StringResId] is resolved to its
 * string first.
 */
class CompoundTextResource(
    @StringRes val id: Int,
    val args: Array<Serializable> = emptyArray()
) : Serializable {

    /**
     * StringResId arguments are replaced by their strings before formatting; any other argument is
     * passed unchanged.
     */
    fun getString(resources: Resources): String =
        resources.getString(id, *args.map { if (it is StringResId) resources.getString(it.id) else it }.toTypedArray())

    data class StringResId(@StringRes val id: Int) : Serializable
}
