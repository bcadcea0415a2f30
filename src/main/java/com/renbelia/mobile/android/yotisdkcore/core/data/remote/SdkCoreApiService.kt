package com.renbelia.mobile.android.yotisdkcore.core.data.remote

import com.renbelia.mobile.android.remote.HEADER_DEVICE_METADATA_KEY
import com.renbelia.mobile.android.remote.HEADER_SESSION_TOKEN_KEY
import com.renbelia.mobile.android.remote.PATH_SESSION_ID_KEY
import com.renbelia.mobile.android.remote.URL_ROOT_PATH
import com.renbelia.mobile.android.yotisdkcore.core.data.model.SessionConfiguration
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface SdkCoreApiService {

    /**
     * The path must contain the placeholder named by PATH_SESSION_ID_KEY, or Retrofit rejects the
     * method. A non-2xx response makes the Single fail instead of emitting.
     */
    @GET("$URL_ROOT_PATH/configuration")
    fun getSessionConfiguration(
        @Path(PATH_SESSION_ID_KEY) sessionId: String,
        @Header(HEADER_SESSION_TOKEN_KEY) sessionToken: String,
        @Header(HEADER_DEVICE_METADATA_KEY) deviceMetadata: String
    ): Single<SessionConfiguration>
}
