package com.renbelia.mobile.android.documentcapture.sup.dependencies

import android.app.Activity
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession
import com.renbelia.mobile.android.documentcapture.sup.view.SupDocumentCaptureActivity
import com.renbelia.mobile.android.remote.di.RemoteModule
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureSession

/**
 * The supplementary document capture feature: starts [SupDocumentCaptureActivity] and builds its
 * component, which also sets up the shared capture screens ([coreSession]) for the document.
 */
class CoreSessionHolder private constructor() :
    FeatureSession<SupDocumentComponent, SupDocumentCaptureActivity>(SupDocumentCaptureActivity::class) {

    /**
     * This is set by injectDocumentCapture when the component is built, so it is usable only after
     * buildFeatureComponent has run.
     */
    lateinit var coreSession: DocumentCaptureCoreSession

    override val featureConfigurationKey: String = "SupDocumentCaptureSession.featureConfiguration"

    override fun buildFeatureComponent(
        activity: Activity,
        featureConfiguration: IFeatureConfiguration
    ): SupDocumentComponent {
        // Any other configuration type throws ClassCastException.
        val configuration = featureConfiguration as DocumentCaptureConfiguration
        // The application context is used, so the component does not keep the activity alive.
        val context = activity.applicationContext
        return SupDocumentComponentImpl.create()
            .supModule(DocumentCaptureModule(configuration))
            .commonModule(CommonModule(context))
            .remoteModule(RemoteModule(configuration.session))
            .resourceConfigurationModule(ResourceConfigurationModule(context, configuration.requirementId))
            .countryHelperModule(CountryHelperModule(context))
            .build()
            .also { it.injectDocumentCapture(this) }
    }

    /**
     * Clearing the instance makes the next get() start a fresh session with its own component.
     */
    override fun destroy() {
        instance = null
    }

    companion object {
        /**
         * One session for the whole process; launcher() replaces it, and get() reuses it.
         */
        private var instance: CoreSessionHolder? = null

        /** A new feature session to start the capture with, the one used from now on. */
        fun launcher(): CoreSessionHolder = CoreSessionHolder().also { instance = it }

        /** The current feature session (a new one after the process was recreated). */
        fun get(): CoreSessionHolder = instance ?: launcher()
    }
}
