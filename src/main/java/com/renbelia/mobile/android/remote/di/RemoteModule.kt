package com.renbelia.mobile.android.remote.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.remote.ServiceLocation
import com.renbelia.mobile.android.remote.model.DeviceMetadata
import com.renbelia.mobile.android.remote.model.Session
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Holds the session a feature works for; every remote binding is derived from it.
 */
@Module
internal class RemoteModule(private val session: Session) {

    /**
     * The session given to the constructor is fixed for this module's whole life, so a different
     * session needs a new module.
     */
    @Provides
    @Singleton
    fun providesSession(): Session = session

    @Provides
    fun providesServiceLocation(): ServiceLocation = session.serviceLocation

    /**
     * Only the OS name is set, and it comes from the session's client type rather than from the
     * device.
     */
    @Provides
    fun providesDeviceMetadata(): DeviceMetadata = DeviceMetadata(os_name = session.clientType)

    @Provides
    @Singleton
    fun providesGsonBuilder(apiServiceFactory: ApiServiceFactory): GsonBuilder =
        apiServiceFactory.makeGsonBuilder()

    @Provides
    @Singleton
    fun providesGson(apiServiceFactory: ApiServiceFactory): Gson = apiServiceFactory.makeGson()

    /**
     * Every client from this binding logs each call's method, path and response code.
     */
    @Provides
    @Singleton
    fun providesOkHttpClient(apiServiceFactory: ApiServiceFactory): OkHttpClient =
        apiServiceFactory.makeOkHttpClient(apiServiceFactory.makeLoggingInterceptor())
}
