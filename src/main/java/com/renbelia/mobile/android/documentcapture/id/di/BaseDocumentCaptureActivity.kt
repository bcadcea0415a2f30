package com.renbelia.mobile.android.documentcapture.id.di

import android.app.Activity
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity
import com.renbelia.mobile.android.remote.di.RemoteModule
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureSession

/**
 * The ID document capture feature: starts [IdDocumentCaptureActivity] and builds its component,
 * which also sets up the shared capture screens ([coreSession]) for the ID document.
 */
class BaseDocumentCaptureActivity private constructor() :
    FeatureSession<DocumentCaptureComponent, IdDocumentCaptureActivity>(IdDocumentCaptureActivity::class) {

    /**
     * Set when the component built in buildFeatureComponent injects this session; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var coreSession: DocumentCaptureCoreSession

    override val featureConfigurationKey: String = "IdDocumentCaptureSession.featureConfiguration"

    override fun buildFeatureComponent(
        activity: Activity,
        featureConfiguration: IFeatureConfiguration
    ): DocumentCaptureComponent {
        // Any other IFeatureConfiguration type fails here with ClassCastException.
        val configuration = featureConfiguration as DocumentCaptureConfiguration
        // The modules get the application context rather than the activity, so the component's
        // cached objects keep no reference to this activity.
        val context = activity.applicationContext
        // A new component is built on every call and injects this session before returning, so
        // coreSession is set once this method returns.
        return DaggerDocumentCaptureComponent.builder()
            .setDocumentCaptureDependencies(DocumentCaptureModule(configuration))
            .setRemoteModule(RemoteModule(configuration.session))
            .setResourceConfigurationModule(ResourceConfigurationModule(context, configuration.requirementId))
            .setCommonModule(CommonModule(context))
            .setCountryHelperModule(CountryHelperModule(context))
            .build()
            .also { it.inject(this) }
    }

    override fun destroy() {
        // Only the static reference is dropped. The next getInstance call returns a new session
        // whose coreSession stays unset until a component is built for it.
        instance = null
    }

    companion object {
        private var instance: BaseDocumentCaptureActivity? = null

        /** A new feature session, the one used from now on. */
        fun create(): BaseDocumentCaptureActivity = BaseDocumentCaptureActivity().also { instance = it }

        /** The current feature session (a new one after the process was recreated). */
        fun getInstance(): BaseDocumentCaptureActivity = instance ?: create()
    }
}
