package com.renbelia.mobile.android.yotisdkcore.core.di

import javax.inject.Qualifier

/**
 * The SharedPreferences in which the step tracker caches each resource's configuration for the
 * features.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigurationPreferences
