/*
 * Replaces any error a Completable emits with the YotiDocsError built by the given mapper, so
 * subscribers see only mapped error types; normal completion passes through unchanged.
 */
package com.renbelia.mobile.android.yotidocs.common.extension

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsError

import io.reactivex.Completable

fun Completable.onErrorMapToErrorEntity(
    mapper: Mapper<in Throwable, out YotiDocsError>
) = onErrorResumeNext { error ->
    Completable.error(mapper.map(error))
}
