package com.renbelia.mobile.android.documentscan.model.result

import java.io.Serializable

/**
 * Files of one scanned page: the page picture and the camera frames kept with it (stored frames,
 * oldest first), plus where the document and its portrait lie on the picture as corner points
 * [x0,y0 bottom-left, x1,y1 bottom-right, x2,y2 top-left, x3,y3 top-right] (null when unknown).
 */
data class MetaData(
    val imagePath: String?,
    val framePaths: List<String>,
    val documentCorners: FloatArray?,
    val portraitCorners: FloatArray?,
    val recognizerName: String?
) : Serializable
