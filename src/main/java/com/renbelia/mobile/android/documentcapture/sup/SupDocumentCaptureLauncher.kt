/*
 * Starts this feature by handing the inherited featureConfiguration, the calling activity and the
 * fixed value 1003 to the launcher kept in CoreSessionHolder.
 */
package com.renbelia.mobile.android.documentcapture.sup

import android.app.Activity
import com.renbelia.mobile.android.documentcapture.sup.dependencies.CoreSessionHolder
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncher

class SupDocumentCaptureLauncher : FeatureLauncher() {
    override fun start(activity: Activity) {
        CoreSessionHolder.launcher().start(featureConfiguration, activity, 1003)
    }
}
