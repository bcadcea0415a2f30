package com.renbelia.mobile.android.yotisdkcore.stepTracker.data.remote

import com.renbelia.mobile.android.remote.HEADER_DEVICE_METADATA_KEY
import com.renbelia.mobile.android.remote.HEADER_SESSION_TOKEN_KEY
import com.renbelia.mobile.android.remote.PATH_SESSION_ID_KEY
import com.renbelia.mobile.android.remote.URL_ROOT_PATH
import io.reactivex.Completable
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Path

internal interface SessionTokenApi {

    /**
     * Revokes the client session token, so it can no longer be used for this session.
     */
    @DELETE("$URL_ROOT_PATH/client-session-token")
    fun deleteSessionToken(
        @Path(PATH_SESSION_ID_KEY) sessionId: String,
        @Header(HEADER_SESSION_TOKEN_KEY) sessionToken: String,
        @Header(HEADER_DEVICE_METADATA_KEY) deviceMetadata: String
    ): Completable
}
