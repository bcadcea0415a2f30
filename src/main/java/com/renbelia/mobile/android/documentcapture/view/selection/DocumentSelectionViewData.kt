package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Parcelable
import com.renbelia.mobile.android.commonui.CompoundTextResource
import com.renbelia.mobile.android.yotisdkcore.core.view.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import kotlinx.android.parcel.Parcelize

/**
 * What the document selection screen shows: the countries and their documents, what the resource
 * preselects and what the user chose so far (a country is chosen from the start when it is the only
 * one).
 */
@Parcelize
data class DocumentSelectionViewData(
    val headerText: CompoundTextResource,
    val objective: CaptureObjectiveTypeViewData,
    val preselectedCountry: CountryViewData?,
    val preselectedDocument: DocumentTypeViewData?,
    val countries: List<CountryViewData>,
    val selectedCountry: CountryViewData? = preselectedCountry ?: countries.singleOrNull(),
    val selectedDocument: DocumentTypeViewData? = preselectedDocument
) : Parcelable
