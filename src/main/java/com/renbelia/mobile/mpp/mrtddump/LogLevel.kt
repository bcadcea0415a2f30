package com.renbelia.mobile.mpp.mrtddump

/** How much of the chip dialogue the reader logs: nothing, or every command and status. */
enum class LogLevel {
    NONE,
    /**
     * Any level other than NONE turns on APDU logging in the plain channel.
     */
    DEBUG
}
