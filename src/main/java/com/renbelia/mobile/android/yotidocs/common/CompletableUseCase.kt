package com.renbelia.mobile.android.yotidocs.common

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Like [SingleUseCase] for work that only completes or fails.
 */
abstract class CompletableUseCase<P> {

    private val disposables = CompositeDisposable()

    protected abstract fun buildUseCase(params: P?): Completable

    /**
     * Work starts at once on the io scheduler, and the observer is called on the main thread.
     */
    fun execute(observer: DisposableCompletableObserver, params: P? = null) {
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
