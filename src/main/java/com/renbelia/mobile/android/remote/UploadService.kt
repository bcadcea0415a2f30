package com.renbelia.mobile.android.remote

import io.reactivex.Flowable

/**
 * An upload whose stream reports the share sent so far (0.0 to 1.0) and completes when the server
 * has accepted everything.
 */
abstract class UploadService<Params> {

    fun execute(params: Params): Flowable<Double> {
        return buildRequest(params)
    }

    protected abstract fun buildRequest(uploadRequestParams: Params?): Flowable<Double>

    /**
     * Share of an upload made of [partCount] parts sent one after another, while part [partIndex]
     * (from 0) has [bytesWritten] of its [contentLength] bytes sent.
     */
    protected fun calculateUploadProgress(bytesWritten: Long, contentLength: Long, partIndex: Int, partCount: Int): Double {
        val partProgress = if (contentLength > 0) bytesWritten.toDouble() / contentLength else 0.0
        return (partIndex + partProgress) / partCount
    }
}
