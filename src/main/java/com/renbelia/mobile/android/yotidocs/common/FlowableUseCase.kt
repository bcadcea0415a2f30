package com.renbelia.mobile.android.yotidocs.common

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Like [SingleUseCase] for work that reports a stream of values (e.g. upload progress).
 */
abstract class FlowableUseCase<T, P> {

    private val disposables = CompositeDisposable()

    protected abstract fun buildUseCase(params: P?): Flowable<T>

    /**
     * Unlike the other use cases, params come first and have no default, so callers must pass null
     * explicitly.
     */
    fun execute(params: P?, subscriber: DisposableSubscriber<T>) {
        disposables.add(
            buildUseCase(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * clear() cancels every running stream, and execute may be called again afterwards.
     */
    fun clear() = disposables.clear()
}
