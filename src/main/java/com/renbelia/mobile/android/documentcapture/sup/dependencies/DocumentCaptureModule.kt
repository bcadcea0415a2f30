/*
 * Dagger module for the supplementary-document capture feature: it hands out the configuration
 * object it was built with, picks the scan navigator, and binds three concrete dependency
 * providers to the di interfaces. The listed includes, among them ServiceModule and
 * DocumentCaptureModule2, must all resolve in the same component graph.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies

import com.renbelia.mobile.android.documentcapture.di.IDocumentScanDependenciesProvider
import com.renbelia.mobile.android.documentcapture.di.IDocumentSelectionDependenciesProvider
import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider
import com.renbelia.mobile.android.documentcapture.sup.view.scan.AutomationCaptureLauncherImpl
import com.renbelia.mobile.android.documentcapture.sup.view.scan.IntentScanChooser
import com.renbelia.mobile.android.documentcapture.sup.view.scan.ScanFragmentNavigator
import com.renbelia.mobile.android.remote.di.RemoteModule
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration

import dagger.Module
import dagger.Provides

@Module(includes = [
    CommonModule::class,
    RemoteModule::class,
    ResourceConfigurationModule::class,
    CountryHelperModule::class,
    ServiceModule::class,
    DocumentCaptureModule2::class
])
/**
 * The constructor takes a parameter, so Dagger cannot create this module itself; the component
 * must be handed an instance that already holds the configuration.
 */
internal class DocumentCaptureModule(
        private val featureConfiguration: DocumentCaptureConfiguration
) {

    /**
     * Unscoped, yet it returns the same stored object on every call, so all consumers see one
     * configuration.
     */
    @Provides
    fun provideDocumentCaptureConfiguration(): DocumentCaptureConfiguration {
        return featureConfiguration
    }

    /**
     * Both choosers are parameters, so Dagger must be able to build each one, even though only one
     * is returned.
     */
    @Provides
    fun provideScanChooser(
            intentChooser: IntentScanChooser,
            automationChooser: AutomationCaptureLauncherImpl
    ): ScanFragmentNavigator =
            // the build target name is fixed at compile time
            if ("production" == "automation") {
                // Reached only when the two string literals are equal; as written they differ, so
                // this branch is never taken.
                automationChooser
            } else {
                // With the literals as they stand, this intent-based chooser is always the result.
                intentChooser
            }

    @Provides
    fun provideScanDependenciesProvider(
            nonIdDocumentScanDependenciesProvider: ScanDependenciesProvider
    ): IDocumentScanDependenciesProvider = nonIdDocumentScanDependenciesProvider

    @Provides
    fun provideSelectionDependenciesProvider(
            supplementaryDocumentSelectionDependenciesProvider: SelectionDependenciesProvider
    ): IDocumentSelectionDependenciesProvider = supplementaryDocumentSelectionDependenciesProvider

    @Provides
    fun provideUploadDependenciesProvider(
            nonIdDocumentUploadDependenciesProvider: DocumentUploadDependenciesProvider
    ): IDocumentUploadDependenciesProvider = nonIdDocumentUploadDependenciesProvider
}
