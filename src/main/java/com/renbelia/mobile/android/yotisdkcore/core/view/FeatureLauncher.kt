package com.renbelia.mobile.android.yotisdkcore.core.view

import android.app.Activity

/**
 * Starts one feature's flow for result (request code 1003) from the step tracker. Each feature
 * module ships its own launcher; [FeatureLauncherFactory] creates it by class name.
 */
abstract class FeatureLauncher {

    /**
     * Must be set before start(), or reading it throws UninitializedPropertyAccessException.
     * FeatureLauncherFactory sets it.
     */
    lateinit var featureConfiguration: IFeatureConfiguration

    abstract fun start(activity: Activity)
}
