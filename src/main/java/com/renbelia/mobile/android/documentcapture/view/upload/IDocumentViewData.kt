/*
 * Describes a captured document to upload by resource id, ISO3 country code and document type.
 * Being Parcelable lets it travel in a Bundle as a navigation argument.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import android.os.Parcelable
import com.renbelia.mobile.android.yotisdkcore.core.view.upload.UploadableViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

interface IDocumentViewData : UploadableViewData, Parcelable {

    val resourceId: String

    val countryIso3Code: String

    val documentType: DocumentTypeViewData
}
