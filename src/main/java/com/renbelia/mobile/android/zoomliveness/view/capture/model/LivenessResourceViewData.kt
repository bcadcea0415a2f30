/*
 * Holds a resource id paired with a license string as immutable view data.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture.model

data class LivenessResourceViewData constructor(
    val id: String,
    val license: String
)
