/*
 * Holds one fixed default timeout of 1000, returned by a static getter.
 */
package com.renbelia.mobile.mpp.mrtddump;

public final class TimeoutDefaults {

    private static final long DEFAULT_TIMEOUT = 1_000;

    public static final long getDefaultTimeout() {
        return DEFAULT_TIMEOUT;
    }
}
