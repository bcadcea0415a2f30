/*
 * Holds the saved-state keys and a check that a cached scan configuration fits the current
 * selection.
 */
@file:JvmName("DocumentSelectionViewModelKt")

package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData

const val KEY_SAVED_STATE_RESOURCE_CONFIGURATION = "KEY_SAVED_STATE_RESOURCE_CONFIGURATION"
const val KEY_SAVED_STATE_SCAN_CONFIGURATION = "KEY_SAVED_STATE_SCAN_CONFIGURATION"

/**
 * False for a null receiver; otherwise true only when document type and country ISO3 code both
 * equal the selection.
 */
fun IScanConfigurationViewData?.belongsTo(
    documentSelectionViewData: DocumentSelectionViewData?
) = this != null &&
    this.documentType == documentSelectionViewData?.selectedDocument &&
    this.countryIso3Code == documentSelectionViewData.selectedCountry?.iso3Code
