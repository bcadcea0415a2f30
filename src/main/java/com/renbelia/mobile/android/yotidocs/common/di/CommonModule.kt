/*
 * Dagger module built from an application Context given at construction. It hands back that
 * context as a singleton, opens a private SharedPreferences file under the @SessionStatus
 * qualifier, and binds the session status repository interface to its implementation.
 */
package com.renbelia.mobile.android.yotidocs.common.di

import android.content.Context
import android.content.SharedPreferences

import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepository
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CommonModule(private val appContext: Context) {

    @Provides
    @Singleton
    fun applicationContext(): Context {
        return appContext
    }

    /**
     * Unscoped, so each injection calls getSharedPreferences again for the same file.
     */
    @Provides
    @SessionStatus
    fun sessionStatusPreferences(): SharedPreferences = appContext.getSharedPreferences(
        "yotidocs_session_shared_prefs",
        Context.MODE_PRIVATE
    )

    @Provides
    fun sessionStatusRepository(
        repositoryImpl: SessionStatusRepositoryImpl
    ): SessionStatusRepository = repositoryImpl
}
