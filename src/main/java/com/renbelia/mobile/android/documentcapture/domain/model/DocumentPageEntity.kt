package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Representation of a document page entity.
 *
 * @param imagePath file path the document page's image.
 * @param framePaths file paths of the page's frames.
 * @param imageInfo [PageInfoEntity] instance including details about
 *                  information regarding the page and its captured image.
 *
 */
data class DocumentPageEntity(
    val imagePath: String,
    val framePaths: List<String>,
    val imageInfo: PageInfoEntity? = null
)
