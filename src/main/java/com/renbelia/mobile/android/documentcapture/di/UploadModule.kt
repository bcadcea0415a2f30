/*
 * Dagger module that exposes the host's IDocumentUploadDependenciesProvider as bindings for the
 * upload flow: the document repository and the view-data-to-entity mapper. Each binding is
 * Singleton-scoped, so its provider property is read once per component.
 */
package com.renbelia.mobile.android.documentcapture.di

import com.renbelia.mobile.android.documentcapture.domain.IDocumentRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@EspressoOpen
@Module
class UploadModule(private val uploadDependencies: IDocumentUploadDependenciesProvider) {

    @Provides
    @Singleton
    fun providesDocumentRepository(): IDocumentRepository<IDocumentEntity> =
        uploadDependencies.documentRepository


    /**
     * Consumers ask for Mapper<IDocumentViewData, IDocumentEntity>; the method name has no effect
     * on the binding key.
     */
    @Provides
    @Singleton
    fun providesViewDataToUploadableEntityMapper(): Mapper<IDocumentViewData, IDocumentEntity> =
        uploadDependencies.viewDataToDocumentEntityMapper
}
