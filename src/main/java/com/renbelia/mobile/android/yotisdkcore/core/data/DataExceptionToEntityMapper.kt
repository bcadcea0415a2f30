package com.renbelia.mobile.android.yotisdkcore.core.data

import com.google.gson.Gson
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsError
import javax.inject.Inject

/**
 * Maps failures of repositories that read the server or the local cache: SDK errors pass through
 * as they are, everything else is mapped as a remote failure.
 */
open class DataExceptionToEntityMapper @Inject constructor(gson: Gson) : RemoteExceptionToEntityMapper(gson) {

    /**
     * Errors that are already mapped pass through unchanged, so mapping twice along a chain gives
     * the same error.
     */
    override fun map(from: Throwable): YotiDocsError =
        from as? YotiDocsError ?: super.map(from)
}
