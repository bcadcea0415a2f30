package com.renbelia.mobile.android.documentcapture.id.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renbelia.mobile.android.documentcapture.id.data.remote.IdDocumentApi
import com.renbelia.mobile.android.documentcapture.id.data.remote.MrzSerializer
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.Mrz
import com.renbelia.mobile.android.remote.ApiServiceFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The ID document API of the SDK's server, with the Gson that writes MRZs its own way.
 */
@Module
class ApiModule {

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so the service location URL
     * must end with one. Request and response bodies go through the MRZ-aware Gson passed in here.
     */
    @Provides
    @Singleton
    fun provideDocumentApi(
        apiServiceFactory: ApiServiceFactory,
        okHttpClient: OkHttpClient,
        gson: Gson
    ): IdDocumentApi =
        Retrofit.Builder()
            .baseUrl(apiServiceFactory.serviceLocation.url)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IdDocumentApi::class.java)

    /**
     * registerTypeAdapter changes the injected builder itself, so anything built later from that
     * same builder instance also carries the MRZ serializer.
     */
    @Provides
    @Singleton
    fun provideGson(gsonBuilder: GsonBuilder, mrzSerializer: MrzSerializer): Gson =
        gsonBuilder.registerTypeAdapter(Mrz::class.java, mrzSerializer).create()
}
