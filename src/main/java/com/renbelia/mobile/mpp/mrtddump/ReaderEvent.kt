package com.renbelia.mobile.mpp.mrtddump

/**
 * What a chip read reports, in order: progress (0-100) while files are read, then either the file
 * contents keyed by LDS tag, or an error.
 */
sealed class ReaderEvent {
    /**
     * The percentage runs across all files and reaches 100 only once the last file is complete.
     */
    data class Progress(val percent: Int) : ReaderEvent()

    /**
     * Keys follow the order of requiredFiles, because the reader fills a LinkedHashMap.
     */
    class Complete(val files: Map<Int, ByteArray>) : ReaderEvent()

    data class Error(val reason: ReadError, val message: String?) : ReaderEvent()
}

enum class ReadError {
    /** Access control failed: wrong MRZ data, or the chip refused. */
    AUTHENTICATION,

    /** The chip answered with an unexpected status or data that failed a check. */
    INVALID_DATA,

    /** The chip left the field or stopped answering. */
    TAG_LOST,

    /** Not an eMRTD, or another failure. */
    OTHER
}
