/*
 * Pairs a media kind, video or picture, with an Android resource id.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

data class EducationalMediaResource(val mediaType: MediaType, val mediaResId: Int) {

    enum class MediaType { VIDEO, PICTURE }

}
