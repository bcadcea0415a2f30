/*
 * Qualifier annotation, kept at runtime, that tells Dagger to keep bindings tagged with it apart
 * from untagged bindings of the same type.
 */
package com.renbelia.mobile.android.documentcapture.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class DocumentCapture
