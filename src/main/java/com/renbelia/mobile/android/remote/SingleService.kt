/*
 * Base for one-shot requests: execute hands the optional params to the subclass's buildRequest and
 * returns its Single.
 */
package com.renbelia.mobile.android.remote

import io.reactivex.Single

abstract class SingleService<T, Params> {

    fun execute(params: Params? = null) : Single<T> {
        return buildRequest(params)
    }

    protected abstract fun buildRequest(params: Params? = null) : Single<T>
}
