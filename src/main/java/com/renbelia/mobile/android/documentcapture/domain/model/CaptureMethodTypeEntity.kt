/*
 * Enumerates how a page was captured: by upload or by camera.
 */
package com.renbelia.mobile.android.documentcapture.domain.model

enum class CaptureMethodTypeEntity {

    UPLOAD,
    CAMERA

}
