package com.renbelia.mobile.android.yotisdkcore.core.di

import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SdkCoreApiService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class SdkCoreApiServiceModule {

    /**
     * The RxJava2 adapter is required for the Single return types, and the Gson converter honours
     * the SerializedName fields. Retrofit.Builder throws if a base URL with a path does not end in
     * "/".
     */
    @Provides
    @Singleton
    fun providesApiService(apiServiceFactory: ApiServiceFactory): SdkCoreApiService =
        Retrofit.Builder()
            .baseUrl(apiServiceFactory.serviceLocation.url)
            .client(apiServiceFactory.makeOkHttpClient(apiServiceFactory.makeLoggingInterceptor()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(apiServiceFactory.makeGson()))
            .build()
            .create(SdkCoreApiService::class.java)
}
