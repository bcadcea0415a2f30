package com.renbelia.mobile.android.zoomliveness

import android.app.Activity
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncher

/**
 * Starts the liveness feature by handing the inherited feature configuration to the shared session
 * instance.
 */
class ZoomLivenessLauncher : FeatureLauncher() {

    override fun start(activity: Activity) {
        // 1003 is the request code under which the liveness result is delivered
        LivenessSession.getOrCreate().start(
            featureConfiguration, activity, 1003)
    }
}
