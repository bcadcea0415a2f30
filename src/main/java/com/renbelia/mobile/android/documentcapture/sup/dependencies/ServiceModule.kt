/*
 * Builds the Retrofit client for the supplementary documents API from a shared OkHttpClient, a
 * shared Gson and the service location's URL.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies

import com.google.gson.Gson
import com.renbelia.mobile.android.documentcapture.supplementary.data.remote.SupplementaryDocumentsApi
import com.renbelia.mobile.android.remote.ApiServiceFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal object ServiceModule {

    /**
     * Singleton scope gives one API instance per component, so the base URL is read only once,
     * when that instance is first created.
     */
    @Singleton
    @Provides
    fun createApiService(
            apiServiceFactory: ApiServiceFactory,
            okHttpClient: OkHttpClient,
            gson: Gson
    ): SupplementaryDocumentsApi {
        // Calls go through the RxJava2 adapter, and bodies are converted with the injected Gson,
        // so serialisation matches whatever that Gson is configured with.
        return Retrofit.Builder()
                .baseUrl(apiServiceFactory.serviceLocation.url)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(SupplementaryDocumentsApi::class.java)
    }
}
