package com.renbelia.mobile.android.documentcapture.id.di

import com.renbelia.mobile.android.documentcapture.di.IDocumentScanDependenciesProvider
import com.renbelia.mobile.android.documentcapture.di.IDocumentSelectionDependenciesProvider
import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanDocumentFactory
import com.renbelia.mobile.android.mrtd.di.MrtdCoreModule
import com.renbelia.mobile.android.remote.di.RemoteModule
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import dagger.Module
import dagger.Provides

/**
 * The ID document's own bindings: its configuration, what it gives the shared capture screens and
 * the factory of its scan screen. Holds the configuration it was built with.
 */
@Module(includes = [
    CommonModule::class,
    RemoteModule::class,
    ResourceConfigurationModule::class,
    CountryHelperModule::class,
    MrtdCoreModule::class,
    ApiModule::class
])
/**
 * Has a constructor parameter, so Dagger cannot create it: the component builder must be given an
 * instance carrying the configuration.
 */
class DocumentCaptureModule(private val featureConfiguration: DocumentCaptureConfiguration) {

    /**
     * Returns the instance the module was built with, so every injection point sees the same
     * configuration object.
     */
    @Provides
    fun provideDocumentCaptureConfiguration(): DocumentCaptureConfiguration = featureConfiguration

    /**
     * Exposes the ID bindings under the shared interface, so the shared scan screens get the ID
     * scan setup without depending on this module.
     */
    @Provides
    fun provideDocumentScanDependenciesProvider(
        documentScanDependencies: DocumentScanDependencies
    ): IDocumentScanDependenciesProvider = documentScanDependencies

    @Provides
    fun provideDocumentSelectionDependenciesProvider(
        documentSelectionDependencies: DocumentSelectionDependencies
    ): IDocumentSelectionDependenciesProvider = documentSelectionDependencies

    @Provides
    fun provideDocumentUploadDependenciesProvider(
        documentUploadDependencies: DocumentUploadDependencies
    ): IDocumentUploadDependenciesProvider = documentUploadDependencies

    /**
     * Unscoped, so each injection point gets a new factory.
     */
    @Provides
    fun provideIdScanDocumentFactory(): IdScanDocumentFactory = IdScanDocumentFactory()
}
