package com.renbelia.mobile.android.yotidocs.common.di.dispatchers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier used across the application for IO Dispatchers
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DispatcherIO
