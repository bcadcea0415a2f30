package com.renbelia.mobile.android.yotidocs.common

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Runs its work on the io scheduler and reports to the observer on the main thread; clear()
 * drops every observer still waiting.
 */
abstract class SingleUseCase<T, P> {

    private val disposables = CompositeDisposable()

    protected abstract fun buildUseCase(params: P?): Single<T>

    /**
     * Each call adds a subscription that stays in the composite until clear(), even after it has
     * finished.
     */
    fun execute(observer: DisposableSingleObserver<T>, params: P? = null) {
        disposables.add(
            buildUseCase(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)
        )
    }

    /**
     * clear() disposes the pending work, unlike dispose(), so the use case can run again
     * afterwards.
     */
    fun clear() = disposables.clear()
}
