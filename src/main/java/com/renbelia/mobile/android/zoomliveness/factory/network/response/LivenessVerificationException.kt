package com.renbelia.mobile.android.zoomliveness.factory.network.response

/**
 * Its message comes from the wrapped cause.
 */
sealed class LivenessVerificationException(throwable: Throwable) : Throwable(throwable) {

    /**
     * @property attemptsLeft number of attempts left to fix this error
     */
    class AttemptsLeftException(val attemptsLeft: Int) : LivenessVerificationException(
        Throwable("An error occurred with the liveness verification and there are $attemptsLeft attempts left")
    )
}
