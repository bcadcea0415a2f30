/*
 * Keeps one lazily created feature session tied to YotiSdkHomeActivity and builds its Dagger
 * step-tracker component from the session configuration. getOrCreateInstance returns the stored
 * instance, creating it on first use; destroy clears it, so the next call builds a fresh one. The
 * component gets modules built on the application context plus a remote module built from the
 * configuration's session.
 */
package com.renbelia.mobile.android.yotisdkcore

import android.app.Activity
import com.renbelia.mobile.android.remote.di.RemoteModule
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionConfigurationModule
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.view.YotiSdkConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureSession
import com.renbelia.mobile.android.yotisdkcore.stepTracker.di.DaggerStepTrackerComponent
import com.renbelia.mobile.android.yotisdkcore.stepTracker.di.StepTrackerComponent
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity

internal class YotiSdkFeatureSession private constructor() :
    FeatureSession<StepTrackerComponent, YotiSdkHomeActivity>(YotiSdkHomeActivity::class) {

    companion object {
        private var instance: YotiSdkFeatureSession? = null

        fun getOrCreateInstance(): YotiSdkFeatureSession {
            if (instance == null) {
                instance = YotiSdkFeatureSession()
            }
            // The assertion holds because the field was filled just above whenever it was null.
            return instance!!
        }
    }

    override val featureConfigurationKey: String = "YotiSdkSession.featureConfiguration"

    override fun buildFeatureComponent(
        activity: Activity,
        featureConfiguration: IFeatureConfiguration
    ): StepTrackerComponent {
        // Throws ClassCastException if any configuration other than a YotiSdkConfiguration is
        // passed, as SessionLauncher does.
        val configuration = featureConfiguration as YotiSdkConfiguration
        return DaggerStepTrackerComponent
            .builder()
            .sessionConfigurationModule(SessionConfigurationModule(activity.applicationContext))
            .countryHelperModule(CountryHelperModule(activity.applicationContext))
            .remoteModule(RemoteModule(configuration.session))
            .commonModule(CommonModule(activity.applicationContext))
            .build()
    }

    override fun destroy() {
        instance = null
    }
}
