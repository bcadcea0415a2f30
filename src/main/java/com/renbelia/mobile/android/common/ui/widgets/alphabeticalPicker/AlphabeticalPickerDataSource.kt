/*
 * Contract for turning raw picker items into sorted, indexed picker data asynchronously.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

import io.reactivex.Single

interface AlphabeticalPickerDataSource {
    fun load(items: List<AlphabeticalPickerModel>): Single<AlphabeticalPickerData>
}
