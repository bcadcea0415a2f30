package com.renbelia.mobile.android.yotisdkcore.feature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import kotlin.reflect.KClass

/**
 * Starts a feature's activity with its configuration and builds, once per started feature, the
 * component its activity and fragments inject from. The configuration travels in the activity's
 * intent (and saved state), so the component can be rebuilt after the process was recreated.
 */
abstract class FeatureSession<C : FeatureComponent, A : Activity>(private val activityClass: KClass<A>) {

    /**
     * Cached per started feature. Cleared by start, so the next getFeatureComponent builds a new
     * component from the new configuration.
     */
    private var featureComponent: C? = null

    abstract val featureConfigurationKey: String

    abstract fun buildFeatureComponent(activity: Activity, featureConfiguration: IFeatureConfiguration): C

    abstract fun destroy()

    fun start(featureConfiguration: IFeatureConfiguration, activity: Activity, requestCode: Int) {
        // Drops the previous feature's component. Otherwise the activity started below would
        // inject from a component built for the earlier configuration.
        featureComponent = null
        val intent = Intent(activity, activityClass.java)
            .putExtra(featureConfigurationKey, featureConfiguration)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Returns the cached component, or builds and caches one. The configuration is read only when
     * building. JvmOverloads lets Java callers omit savedInstanceState.
     */
    @JvmOverloads
    fun getFeatureComponent(activity: Activity, savedInstanceState: Bundle? = null): C =
        featureComponent ?: buildFeatureComponent(activity, featureConfiguration(activity, savedInstanceState))
            .also { featureComponent = it }

    @Suppress("DEPRECATION")
    private fun featureConfiguration(activity: Activity, savedInstanceState: Bundle?): IFeatureConfiguration {
        // The class loader is set before reading, so the parcelable configuration class can be
        // found when unparcelling. Saved state is preferred over the intent. If neither holds the
        // configuration, this throws IllegalStateException.
        activity.intent.setExtrasClassLoader(IFeatureConfiguration::class.java.classLoader)
        savedInstanceState?.classLoader = IFeatureConfiguration::class.java.classLoader
        return savedInstanceState?.getParcelable(featureConfigurationKey)
            ?: activity.intent.getParcelableExtra(featureConfigurationKey)
            ?: throw IllegalStateException("${activityClass.java.simpleName} was started without its configuration")
    }
}
