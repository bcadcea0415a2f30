/*
 * Root Dagger module for document capture. It pulls in the selection, scan, upload, remote, view
 * model, common and resource configuration modules, and adds the bindings that depend on the
 * configuration passed in. It must be built with a DocumentCaptureConfiguration, which it hands
 * out unchanged as a singleton. It also supplies a private SharedPreferences for each session
 * under the DocumentCapture qualifier, and exposes the document repository under its generic
 * repository interface.
 */
package com.renbelia.mobile.android.documentcapture.di

import android.content.Context
import android.content.SharedPreferences
import com.renbelia.mobile.android.documentcapture.data.DocumentResourceConfigurationRepository
import com.renbelia.mobile.android.remote.di.RemoteModule
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen
import com.renbelia.mobile.android.yotisdkcore.core.data.ResourceConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Base name for the preferences file; the session id is appended, so a session with id abc uses
 * DOCUMENT_CAPTURE_PREFERENCES_abc.
 */
private const val DOCUMENT_CAPTURE_PREFERENCES = "DOCUMENT_CAPTURE_PREFERENCES"

@EspressoOpen
@Module(includes = [ResourceConfigurationModule::class,
    SelectionModule::class,
    ScanModule::class,
    UploadModule::class,
    RemoteModule::class,
    ViewModelModule::class,
    CommonModule::class])
class DocumentCaptureCoreModule(private val featureConfiguration: DocumentCaptureConfiguration) {

    @Provides
    @Singleton
    fun providesDocumentCaptureConfiguration(): DocumentCaptureConfiguration = featureConfiguration

    // Preferences are kept separately for each session
    @DocumentCapture
    @Provides
    fun providesDocumentCapturePreferences(context: Context, session: Session): SharedPreferences =
        context.getSharedPreferences("${DOCUMENT_CAPTURE_PREFERENCES}_${session.id}", Context.MODE_PRIVATE)

    /**
     * Lets consumers that request ResourceConfigurationRepository<DocumentResourceConfigEntity>
     * receive the DocumentResourceConfigurationRepository instance, held once per component.
     */
    @Provides
    @Singleton
    fun providesDocumentResourceConfigurationRepository(
        repository: DocumentResourceConfigurationRepository
    ): ResourceConfigurationRepository<DocumentResourceConfigEntity> {
        return repository
    }

}
