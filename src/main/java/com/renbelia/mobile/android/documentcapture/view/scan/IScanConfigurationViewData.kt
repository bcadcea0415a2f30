/*
 * Parcelable scan configuration with a resource id, document type and country ISO3 code, plus a
 * derived document-name string resource.
 */
package com.renbelia.mobile.android.documentcapture.view.scan

import android.os.Parcelable
import androidx.annotation.StringRes
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

interface IScanConfigurationViewData : Parcelable {

    val resourceId: String

    /**
     * Recomputed on every read from documentType and countryIso3Code.
     */
    @get:StringRes
    val documentName: Int
        get() = documentType.getDocumentName(countryIso3Code).lowercaseName

    val documentType: DocumentTypeViewData

    val countryIso3Code: String

}
