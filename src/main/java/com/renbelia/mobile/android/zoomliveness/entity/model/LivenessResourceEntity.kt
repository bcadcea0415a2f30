/*
 * Holds a created liveness resource's id and its license string.
 */
package com.renbelia.mobile.android.zoomliveness.entity.model

data class LivenessResourceEntity(val id: String, val license: String)
