/*
 * Supplies one shared liveness feature session that launches LivenessActivity and builds the
 * Dagger graph the feature runs on. Callers get it through getOrCreate, which keeps it in a
 * volatile companion field that is written under the companion lock. destroy empties that field,
 * so the next getOrCreate makes a new session. buildFeatureComponent, overridden from
 * FeatureSession, casts the configuration to LivenessCaptureConfiguration and wires the remote,
 * common and liveness modules from it and the application context.
 */
package com.renbelia.mobile.android.zoomliveness

import android.app.Activity
import com.renbelia.mobile.android.remote.di.RemoteModule
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.view.LivenessCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureSession
import com.renbelia.mobile.android.zoomliveness.component.DaggerLivenessComponent
import com.renbelia.mobile.android.zoomliveness.component.LivenessComponent
import com.renbelia.mobile.android.zoomliveness.component.LivenessFeatureModule
import com.renbelia.mobile.android.zoomliveness.view.LivenessActivity

class LivenessSession private constructor() :
    FeatureSession<LivenessComponent, LivenessActivity>(
        LivenessActivity::class
    ) {

    /**
     * Clearing the stored instance makes the next getOrCreate build a new session rather than
     * return this one.
     */
    override fun destroy() {
        storeInstance(null)
    }

    override val featureConfigurationKey
        get() = "ZoomLivenessSession.featureConfiguration"

    override fun buildFeatureComponent(
        activity: Activity,
        featureConfiguration: IFeatureConfiguration
    ): LivenessComponent {
        // Throws ClassCastException for any other IFeatureConfiguration, so the configuration
        // handed to this session must be a LivenessCaptureConfiguration.
        val livenessCaptureConfiguration = featureConfiguration as LivenessCaptureConfiguration
        // The modules receive the application context, not the activity, so the built component is
        // given no reference to the activity itself.
        return DaggerLivenessComponent.builder()
            .setRemoteModule(RemoteModule(livenessCaptureConfiguration.session))
            .setCommonModule(CommonModule(activity.applicationContext))
            .setZoomModule(
                LivenessFeatureModule(
                    activity.applicationContext,
                    livenessCaptureConfiguration
                )
            )
            .build()
    }

    // Holds the single session instance; cleared again when the session is destroyed
    companion object {
        @Volatile
        private var instance: LivenessSession? = null

        fun getOrCreate(): LivenessSession {
            var session = loadInstance()
            if (session == null) {
                synchronized(this) {
                    session = LivenessSession()
                    storeInstance(session)
                }
            }
            return session!!
        }

        private fun storeInstance(session: LivenessSession?) {
            synchronized(this) {
                instance = session
            }
        }

        private fun loadInstance(): LivenessSession? {
            return instance
        }
    }
}
