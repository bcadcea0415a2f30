package com.renbelia.mobile.android.commonui.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Delivers every non-null value of [liveData] to [body] while [owner] is active.
 */
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(owner, Observer { it?.let(body) })
}

/**
 * Renamed on the JVM, where this and the top-level observe would have the same signature.
 */
@JvmName("observeWith")
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) = observe(this, liveData, body)

/**
 * Delivers only the first non-null value, then stops observing.
 */
fun <T> LifecycleOwner.observeOnce(liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(this, object : Observer<T> {
        override fun onChanged(value: T) {
            if (value != null) {
                // Removed before body runs, so a value set inside body is not delivered here
                // again.
                liveData.removeObserver(this)
                body(value)
            }
        }
    })
}
