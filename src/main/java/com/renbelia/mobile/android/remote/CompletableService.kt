package com.renbelia.mobile.android.remote

import io.reactivex.Completable

abstract class CompletableService<Params> {

    /**
     * A call with no params passes null on to buildRequest.
     */
    fun execute(params: Params? = null): Completable {
        return buildRequest(params)
    }

    /**
     * Subclasses get the params exactly as passed to execute, null included.
     */
    protected abstract fun buildRequest(params: Params? = null): Completable
}
