package com.renbelia.mobile.android.documentcapture.di

import android.content.Context
import com.renbelia.mobile.android.remote.di.RemoteModule
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration

/**
 * The shared document capture screens (selection, educational, upload) of the document being
 * captured: holds what the document's own feature supplies and builds the screens' component from
 * it. The latest session created is the one the screens use.
 */
class DocumentCaptureCoreSession(
    context: Context,
    private val selectionDependencies: IDocumentSelectionDependenciesProvider,
    private val scanDependencies: IDocumentScanDependenciesProvider,
    private val uploadDependencies: IDocumentUploadDependenciesProvider,
    private val configuration: DocumentCaptureConfiguration
) {
    /**
     * Only the application context is kept, because the session is reachable through the static
     * instance and would otherwise hold on to an activity.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Built once per session, on first access, from the modules and configuration given to this
     * session.
     */
    val featureComponent: DocumentCaptureCoreComponent by lazy {
        DaggerDocumentCaptureCoreComponent.builder()
            .documentCaptureCoreModule(DocumentCaptureCoreModule(configuration))
            .resourceConfigurationModule(ResourceConfigurationModule(appContext, configuration.requirementId))
            .selectionModule(SelectionModule(selectionDependencies))
            .scanModule(ScanModule(scanDependencies))
            .uploadModule(UploadModule(uploadDependencies))
            .remoteModule(RemoteModule(configuration.session))
            .commonModule(CommonModule(appContext))
            .build()
    }

    init {
        // Reading the instance before any session is made throws
        // UninitializedPropertyAccessException.
        instance = this
    }

    companion object {
        lateinit var instance: DocumentCaptureCoreSession
            private set
    }
}
