/*
 * Holds the picker's sorted rows and a map from a first letter to its row position.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

data class AlphabeticalPickerData(
    val items: List<AlphabeticalPickerModel>,
    val index: Map<String, Int>
)
