package com.renbelia.mobile.android.zoomliveness.view.upload.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A finished capture ready for upload: the liveness resource it belongs to, the paths of its three
 * frames and the path of its face map.
 */
@Parcelize
data class LivenessCaptureViewData(
    val resourceId: String,
    val frames: List<String>,
    val faceMap: String
) : Parcelable
