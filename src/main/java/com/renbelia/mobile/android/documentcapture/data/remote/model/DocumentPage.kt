/*
 * Bundles one page's image file, its frame files and optional PageInfo, with no Gson key
 * annotations.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import java.io.File

data class DocumentPage(
    val image: File,
    val frames: List<File>,
    val imageInfo: PageInfo?
)
