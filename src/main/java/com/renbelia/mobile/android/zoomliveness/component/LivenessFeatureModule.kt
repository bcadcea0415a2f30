package com.renbelia.mobile.android.zoomliveness.component

import android.content.Context
import android.content.SharedPreferences
import com.renbelia.mobile.android.yotisdkcore.core.view.LivenessCaptureConfiguration
import com.renbelia.mobile.android.zoomliveness.entity.CaptureState
import com.renbelia.mobile.android.zoomliveness.entity.ResultSource
import com.renbelia.mobile.android.zoomliveness.entity.Uploader
import com.renbelia.mobile.android.zoomliveness.factory.LivenessGateway
import com.renbelia.mobile.android.zoomliveness.factory.LivenessRepository
import com.renbelia.mobile.android.zoomliveness.factory.PreferenceCache
import dagger.Module
import dagger.Provides

/**
 * Including RetrofitModule makes the same component provide LivenessApi. The application context
 * and capture configuration come in through the constructor rather than through injection.
 */
@Module(includes = [RetrofitModule::class])
open class LivenessFeatureModule(applicationContext: Context,
                                    featureConfiguration: LivenessCaptureConfiguration) {

    /**
     * Each call to provideSharedPreferences opens the file through this context. Android returns
     * the same SharedPreferences object for the same name, so the unscoped provider still shares
     * one store.
     */
    private val context = applicationContext
    private val featureConfiguration = featureConfiguration

    /**
     * Hands out the configuration given to the constructor, so every injection in this component
     * sees the same object. The method is open, so a subclass can supply another.
     */
    @Provides
    open fun provideFeatureConfiguration(): LivenessCaptureConfiguration = this.featureConfiguration

    /**
     * The file name is fixed, so stored values persist between sessions under this name.
     * MODE_PRIVATE keeps them to this app.
     */
    @Provides
    fun provideSharedPreferences(): SharedPreferences =
        context.getSharedPreferences("yotidocs_liveness_attempts_shared_prefs", Context.MODE_PRIVATE)

    /**
     * Requests for Uploader get the LivenessRepository instance.
     */
    @Provides
    fun provideBiometricConsentRepository(
        repositoryImpl: LivenessRepository
    ): Uploader = repositoryImpl

    /**
     * Attempt counts stored by PreferenceCache back CaptureState, so LivenessAttemptsManager reads
     * and writes through it.
     */
    @Provides
    fun provideGateway(
        repositoryImpl: PreferenceCache
    ): CaptureState = repositoryImpl

    /**
     * Requests for ResultSource get the LivenessGateway instance.
     */
    @Provides
    fun provideLivenessResourceRepository(
        dataSource: LivenessGateway
    ): ResultSource = dataSource
}
