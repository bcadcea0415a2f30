package com.renbelia.mobile.android.remote

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the HTTP pieces every SDK API shares; the base address is [serviceLocation]'s url.
 */
class ApiServiceFactory @Inject constructor(val serviceLocation: ServiceLocation) {

    /**
     * Interceptors run in the order passed: the first one sees the request first and the response
     * last.
     */
    fun makeOkHttpClient(vararg interceptors: Interceptor): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()

    /**
     * Logs each call's method, address and response code (never bodies or headers, which carry
     * the session token).
     */
    fun makeLoggingInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        // The call is made before logging so the line can show the response code. A call that
        // throws here logs nothing.
        val response = chain.proceed(request)
        Log.d(LOG_TAG, "${request.method()} ${request.url().encodedPath()} -> ${response.code()}")
        response
    }

    /**
     * Each call returns a new builder, so a change to one never reaches Gson instances already
     * made.
     */
    fun makeGsonBuilder(): GsonBuilder = GsonBuilder().setDateFormat(DATE_FORMAT)

    fun makeGson(): Gson = makeGsonBuilder().create()

    private companion object {
        const val LOG_TAG = "YotiSdkRemote"
    }
}
