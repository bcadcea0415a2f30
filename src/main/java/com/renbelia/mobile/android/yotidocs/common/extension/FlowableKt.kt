/*
 * Replaces a Flowable's terminal error with the mapper's YotiDocsError; items emitted before the
 * error still reach subscribers unchanged.
 */
package com.renbelia.mobile.android.yotidocs.common.extension

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsError

import io.reactivex.Flowable

fun <T> Flowable<T>.onErrorMapToErrorEntity(
    mapper: Mapper<in Throwable, out YotiDocsError>
) = onErrorResumeNext { error: Throwable ->
    Flowable.error(mapper.map(error))
}
