/*
 * Replaces a failing Single's error with the YotiDocsError produced by the mapper, so callers
 * handle only mapped types; a successful value passes through untouched.
 */
package com.renbelia.mobile.android.yotidocs.common.extension

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsError

import io.reactivex.Single

fun <T> Single<T>.onErrorMapToErrorEntity(
    mapper: Mapper<in Throwable, out YotiDocsError>
) = onErrorResumeNext { error: Throwable ->
    Single.error(mapper.map(error))
}
