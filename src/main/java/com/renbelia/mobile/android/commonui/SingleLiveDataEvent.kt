package com.renbelia.mobile.android.commonui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events (navigation, launches): each value set is delivered to an observer
 * once, not again when a view re-subscribes.
 */
open class SingleLiveDataEvent<T> : MutableLiveData<T> {

    /**
     * One flag shared by all observers: only the first observer to see a value receives it.
     */
    private val pending = AtomicBoolean(false)

    constructor() : super()

    constructor(value: T) : super(value) {
        // A value given at construction counts as pending, so the first observer receives it.
        pending.set(true)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        // Set before super.setValue, which delivers at once and checks the flag.
        pending.set(true)
        super.setValue(value)
    }
}
