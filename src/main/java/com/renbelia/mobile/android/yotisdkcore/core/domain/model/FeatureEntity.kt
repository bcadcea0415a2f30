package com.renbelia.mobile.android.yotisdkcore.core.domain.model

/**
 * The feature module that captures a kind of resource, named by its launcher class.
 */
enum class FeatureEntity(val launcher: String) {
    /**
     * Launchers are found by class name through reflection, so a typo here surfaces only when the
     * step starts.
     */
    ID_DOCUMENT_CAPTURE("com.renbelia.mobile.android.documentcapture.id.IdDocumentCaptureLauncher"),
    SUPPLEMENTARY_DOCUMENT_CAPTURE("com.renbelia.mobile.android.documentcapture.sup.SupDocumentCaptureLauncher"),
    ZOOM_LIVENESS("com.renbelia.mobile.android.zoomliveness.ZoomLivenessLauncher")
}
