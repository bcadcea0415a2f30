/*
 * Provides one Retrofit-backed LivenessApi per Dagger component, using the injected OkHttpClient,
 * an RxJava2 call adapter and a Gson converter built from the injected Gson.
 */
package com.renbelia.mobile.android.zoomliveness.component

import com.google.gson.Gson
import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.zoomliveness.factory.network.LivenessApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
open class RetrofitModule {

    /**
     * The base address comes from a JVM system property when it is set; an unset property yields
     * null and falls back to the service factory's URL. Retrofit rejects a base URL whose path
     * lacks a trailing slash.
     */
    @Provides
    @Singleton
    open fun provideApiService(
        apiServiceFactory: ApiServiceFactory,
        okHttpClient: OkHttpClient,
        gson: Gson
    ): LivenessApi =
        Retrofit.Builder()
            .baseUrl(System.getProperty(LIVENESS_URL_PROPERTY) ?: apiServiceFactory.serviceLocation.url)
            .client(okHttpClient)
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            )
            .addConverterFactory(
                GsonConverterFactory.create(gson)
            )
            .build()
            .create(LivenessApi::class.java)


    private companion object {
        /** Setting that points the liveness routes at another server than the identity server. */
        const val LIVENESS_URL_PROPERTY = "mobileagent.liveness.url"
    }
}
