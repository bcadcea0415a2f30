package com.renbelia.mobile.android.documentscan.processing

import com.microblink.entities.recognizers.Recognizer
import kotlin.reflect.KClass

/**
 * The extractor for each kind of recognizer result.
 */
class ResultExtractors(
    private val extractors: Map<KClass<out Recognizer.Result>, ResultExtractor<out Recognizer.Result>>
) {
    /**
     * The lookup uses the exact class; a subclass or an unmapped type gives null.
     */
    fun getExtractor(resultType: KClass<out Recognizer.Result>): ResultExtractor<out Recognizer.Result>? =
        extractors[resultType]
}
