/*
 * Starts ID document capture through BaseDocumentCaptureActivity's companion: create() builds the
 * starter, and start receives featureConfiguration, the calling activity and the fixed value 1003.
 */
package com.renbelia.mobile.android.documentcapture.id

import android.app.Activity

import com.renbelia.mobile.android.documentcapture.id.di.BaseDocumentCaptureActivity
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncher

class IdDocumentCaptureLauncher : FeatureLauncher() {
    override fun start(activity: Activity) {
        with(BaseDocumentCaptureActivity) {
            create().start(
                featureConfiguration,
                activity,
                1003
            )
        }
    }
}
