package com.renbelia.mobile.android.yotidocs.common.di.schedulers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier used across the application for io schedulers
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForIo
