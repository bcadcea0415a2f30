/*
 * Maps throwables to YotiDocsError values for the liveness feature. An AttemptsLeftException
 * becomes a ZoomLivenessCaptureError.ValidationError that carries its remaining attempt count and
 * the original exception. Every other throwable goes to the base DataExceptionToEntityMapper
 * mapping, which is built with the injected Gson.
 */
package com.renbelia.mobile.android.zoomliveness.factory

import com.google.gson.Gson
import com.renbelia.mobile.android.yotidocs.common.error.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.data.DataExceptionToEntityMapper
import com.renbelia.mobile.android.zoomliveness.entity.model.ZoomLivenessCaptureError
import com.renbelia.mobile.android.zoomliveness.factory.network.response.LivenessVerificationException
import javax.inject.Inject

class JsonParser @Inject constructor(gson: Gson) : DataExceptionToEntityMapper(gson) {
    override fun map(from: Throwable): YotiDocsError {
        return when (from) {
            is LivenessVerificationException.AttemptsLeftException -> ZoomLivenessCaptureError.ValidationError(from.attemptsLeft, from)
            else -> super.map(from)
        }
    }
}
