/*
 * Adapts a no-argument Kotlin function to Runnable, discarding its result.
 */
package com.renbelia.mobile.android.commons.async

private class Function0Runnable(private val function: Function0<*>) : Runnable {
    override fun run() {
        function()
    }
}
