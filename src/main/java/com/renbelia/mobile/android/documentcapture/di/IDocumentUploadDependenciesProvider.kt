/*
 * Contract through which the host supplies the upload mapper and document repository; UploadModule
 * reads each property at most once per component and exposes it as a singleton binding.
 */
package com.renbelia.mobile.android.documentcapture.di

import com.renbelia.mobile.android.documentcapture.domain.IDocumentRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData
import com.renbelia.mobile.android.yotidocs.common.Mapper

interface IDocumentUploadDependenciesProvider {

    val viewDataToDocumentEntityMapper: Mapper<IDocumentViewData, IDocumentEntity>

    val documentRepository: IDocumentRepository<IDocumentEntity>

}
