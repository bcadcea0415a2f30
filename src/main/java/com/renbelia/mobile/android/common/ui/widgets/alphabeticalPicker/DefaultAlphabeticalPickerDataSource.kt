/*
 * Builds picker data from raw items. It sorts a copy, inserts a header row before each run of
 * items sharing a first character, and then indexes the first row for each character. The caller's
 * list is left unsorted.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

import io.reactivex.Single
import java.text.Normalizer

internal class DefaultAlphabeticalPickerDataSource : AlphabeticalPickerDataSource {

    override fun load(items: List<AlphabeticalPickerModel>): Single<AlphabeticalPickerData> =
        Single.fromCallable {
            val sectionedItems = items.toMutableList()
                .apply { sort() }
                .insertSectionHeaders()

            val index = buildIndex(sectionedItems)
            AlphabeticalPickerData(sectionedItems, index)
        }

    private fun List<AlphabeticalPickerModel>.insertSectionHeaders(): List<AlphabeticalPickerModel> {
        val itemsWithHeaders = mutableListOf<AlphabeticalPickerModel>()
        // Starting value, so the first item gets a header unless its text begins with this
        // character.
        var currentHeader = NULL_CHAR
        forEach { item ->
            val normalizedName = Normalizer.normalize(
                item.mainText,
                Normalizer.Form.NFD
            )
            // Takes the first character after NFD, so "Émile" files under "E". Every mainText must
            // be non-empty, or this throws.
            val letter = normalizedName[0]

            // Compares raw characters, so "a" and "A" produce separate headers.
            if (letter != currentHeader) {
                currentHeader = letter
                itemsWithHeaders.add(
                    AlphabeticalPickerSection(currentHeader.toString())
                )
            }

            itemsWithHeaders.add(item)
        }
        return itemsWithHeaders
    }

    private fun buildIndex(items: List<AlphabeticalPickerModel>): Map<String, Int> =
        mutableMapOf<String, Int>().apply {
            // Headers are indexed too, and each header precedes its items, so each letter maps to
            // its header. For example, [Bob, Ann] becomes [A, Ann, B, Bob], which gives the index
            // {A=0, B=2}.
            items.forEachIndexed { position, item ->
                Normalizer.normalize(
                    item.mainText,
                    Normalizer.Form.NFD
                )
                    .substring(START, END_INDEX)
                    .apply {
                        // Keeps only the first position for each letter.
                        if (get(this) == null) {
                            put(this, position)
                        }
                    }
            }
        }

    companion object {
        const val NULL_CHAR = '\u0000'
        private const val START = 0
        private const val END_INDEX = 1
    }
}
