/*
 * Base type for rows in an alphabetical picker. Rows sort by main text, ignoring accents and case,
 * so a list of models can be sorted directly. Subclasses may add subtext or mark themselves as
 * section headers.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

import java.text.Normalizer

abstract class AlphabeticalPickerModel : Comparable<AlphabeticalPickerModel> {

    open val isSection: Boolean
        get() = false

    abstract val mainText: String

    open fun getSubText(): String? = null

    // Compares the main texts with diacritics removed, ignoring case
    override fun compareTo(other: AlphabeticalPickerModel): Int {
        val thisStr = Normalizer.normalize(
            mainText,
            Normalizer.Form.NFD
        )
        val otherStr = Normalizer.normalize(
            other.mainText,
            Normalizer.Form.NFD
        )

        val thisText = CombiningMarksPatternHolder.pattern.matcher(thisStr).replaceAll("")
        val otherText = CombiningMarksPatternHolder.pattern.matcher(otherStr).replaceAll("")

        // NFD splits "É" into "E" plus a combining accent, and the pattern strips the accent, so
        // "Émile" compared with "emile" returns 0.
        return thisText.compareTo(otherText, true)
    }
}
