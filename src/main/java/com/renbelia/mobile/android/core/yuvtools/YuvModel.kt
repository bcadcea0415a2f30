/*
 * Holds a header string, two byte arrays, and the image height and width.
 */
package com.renbelia.mobile.android.core.yuvtools

data class YuvModel(
    val header: String,
    val gzipY: ByteArray,
    val gzipX: ByteArray,
    val height: Int,
    val width: Int
)
