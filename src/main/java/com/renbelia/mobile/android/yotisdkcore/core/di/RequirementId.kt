package com.renbelia.mobile.android.yotisdkcore.core.di

import javax.inject.Qualifier

/**
 * The requirement id of the resource a feature was started for.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class RequirementId
