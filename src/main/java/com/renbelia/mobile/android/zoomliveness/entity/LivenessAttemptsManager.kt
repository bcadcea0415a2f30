package com.renbelia.mobile.android.zoomliveness.entity

import javax.inject.Inject

/**
 * Counts how many attempts the user has left doing the Zoom liveness capture
 */
class LivenessAttemptsManager @Inject constructor(
    private val repository: CaptureState
) {

    /**
     * There is no lower bound, so repeated calls can push progress below zero.
     * hasAttemptsRemaining still reports false once it is at zero or below.
     */
    fun decrementAttempts() {
        repository.progress = (repository.progress - 1)
    }

    fun hasAttemptsRemaining(): Boolean = repository.progress > 0

    /**
     * This restores three attempts. For example, three decrements from here leave zero, and no
     * attempts remain.
     */
    fun resetAttempts() {
        repository.progress = 3
    }
}
