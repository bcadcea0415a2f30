package com.renbelia.mobile.mpp.mrtddump

import com.renbelia.mobile.mpp.mrtddump.auth.MrtdAuthentication
import com.renbelia.mobile.mpp.mrtddump.reader.MrtdFileType

/**
 * What one read does: the access-control protocol, the files to read, logging, whether the
 * connection stays open afterwards and the time allowed for each exchange.
 */
class MrtdReaderConfig private constructor(
    val authentication: MrtdAuthentication?,
    val requiredFiles: List<MrtdFileType>,
    val logLevel: LogLevel,
    val reusable: Boolean,
    val readTimeoutMs: Long
) {

    class Builder {
        /**
         * With no authentication set, the reader reads every file over the plain channel.
         */
        private var authentication: MrtdAuthentication? = null
        /**
         * By default only DG1 is read.
         */
        private var requiredFiles: List<MrtdFileType> = listOf(MrtdFileType.DG1)
        private var logLevel = LogLevel.NONE
        private var reusable = false
        private var readTimeoutMs = TimeoutDefaults.getDefaultTimeout()

        fun setAuthentication(authentication: MrtdAuthentication): Builder = apply { this.authentication = authentication }

        /**
         * The list is copied, so later changes to the caller's list do not reach a built config.
         */
        fun setRequiredFiles(files: List<MrtdFileType>): Builder = apply { requiredFiles = files.toList() }

        fun setLogLevel(level: LogLevel): Builder = apply { logLevel = level }

        /**
         * When false, the reader closes the connection after each read, whatever the outcome.
         */
        fun setReusable(reusable: Boolean): Builder = apply { this.reusable = reusable }

        fun setReadTimeoutMs(timeoutMs: Long): Builder = apply { readTimeoutMs = timeoutMs }

        fun build(): MrtdReaderConfig =
            MrtdReaderConfig(authentication, requiredFiles, logLevel, reusable, readTimeoutMs)
    }
}
