/*
 * Section-header row whose main text is its letter, flagged so the list can render it differently.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

internal class AlphabeticalPickerSection(
    private val letter: String
) : AlphabeticalPickerModel() {

    override val mainText: String
        get() = letter

    override val isSection: Boolean
        get() = true

    /**
     * Equality reuses compareTo, so headers "e" and "É" count as equal.
     */
    override fun equals(other: Any?): Boolean =
        (other as? AlphabeticalPickerSection)?.let {
            compareTo(it) == 0
        } ?: false
}
