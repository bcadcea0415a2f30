package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Parcelable
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import kotlinx.android.parcel.Parcelize

/**
 * A country documents may come from, by ISO 3166 alpha-3 code, with its name as shown and the
 * document types accepted from it.
 */
@Parcelize
data class CountryViewData(
    val iso3Code: String,
    val name: String,
    val documents: List<DocumentTypeViewData> = emptyList()
) : Parcelable
