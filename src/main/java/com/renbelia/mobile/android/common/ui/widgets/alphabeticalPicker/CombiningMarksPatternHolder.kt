/*
 * Shared compiled regex that matches runs of Unicode combining diacritical marks.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

import java.util.regex.Pattern

internal object CombiningMarksPatternHolder {
    val pattern: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
}
