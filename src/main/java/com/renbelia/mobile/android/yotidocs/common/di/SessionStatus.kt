/*
 * Qualifier that tells the session-status SharedPreferences from any other SharedPreferences
 * binding.
 */
package com.renbelia.mobile.android.yotidocs.common.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SessionStatus
