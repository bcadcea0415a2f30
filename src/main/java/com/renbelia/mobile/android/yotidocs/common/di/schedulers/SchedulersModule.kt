/*
 * Dagger module that supplies the RxJava computation, io and Android main-thread schedulers, each
 * under its own qualifier.
 */
package com.renbelia.mobile.android.yotidocs.common.di.schedulers

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Module
open class SchedulersModule {

    @ForComputation
    @Provides
    open fun computationScheduler(): Scheduler {
        return Schedulers.computation()
    }

    @ForIo
    @Provides
    open fun ioScheduler(): Scheduler {
        return Schedulers.io()
    }

    /**
     * Not open, unlike the other two, so a subclass cannot replace this scheduler.
     */
    @ForMainThread
    @Provides
    fun mainThreadScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
