/*
 * Reads the kotlinx coroutines Main and Default dispatchers once, when the class initializes, and
 * keeps them in static fields. The getters then hand every caller the same two instances.
 */
package com.renbelia.mobile.mpp.mrtddump.support;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider {

    private static final CoroutineDispatcher mainDispatcher = Dispatchers.getMain();

    private static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    public static final CoroutineDispatcher getMainDispatcher() {
        return mainDispatcher;
    }

    public static final CoroutineDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }
}
