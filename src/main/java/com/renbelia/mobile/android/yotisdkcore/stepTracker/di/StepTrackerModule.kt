/*
 * Dagger module that builds the Retrofit API for session token calls and binds the token
 * repository interface. The API is assembled from the shared ApiServiceFactory, using its OkHttp
 * client with a logging interceptor, its Gson and its service location URL.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di

import com.google.gson.Gson
import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.TokenRepositoryImpl
import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.remote.SessionTokenApi
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.SessionTokenRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class StepTrackerModule {

    @Provides
    @Singleton
    fun provideSessionTokenApi(apiServiceFactory: ApiServiceFactory): SessionTokenApi {
        val okHttpClient: OkHttpClient = apiServiceFactory.makeOkHttpClient(
                apiServiceFactory.makeLoggingInterceptor()
        )
        val gson: Gson = apiServiceFactory.makeGson()
        val retrofit = Retrofit.Builder()
                .baseUrl(apiServiceFactory.serviceLocation.url)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

        return retrofit.create(SessionTokenApi::class.java)
    }

    /**
     * Unscoped, so each injection gets whatever TokenRepositoryImpl Dagger provides at that point.
     */
    @Provides
    fun provideTokenRepository(dataSource: TokenRepositoryImpl): SessionTokenRepository {
        return dataSource
    }

}
