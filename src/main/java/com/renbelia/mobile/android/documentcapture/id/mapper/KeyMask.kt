package com.renbelia.mobile.android.documentcapture.id.mapper

/*
 * The mask of the scanning engine's hidden licence key. The key stays hidden (its mask is not
 * supplied here), so the repository hands the engine the still-masked text; the engine stand-in
 * refuses it, as it refuses every licence.
 */

internal fun keyMaskHead(): Char = Char.MIN_VALUE

/**
 * Returns a new array on each call, so one caller changing it cannot affect another.
 */
internal fun keyMaskTail(): CharArray = CharArray(0)
