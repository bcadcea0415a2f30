package com.renbelia.mobile.android.yotidocs.common.test

/**
 * Marks classes that UI tests may subclass; it has no effect on the production build.
 */
@Target(AnnotationTarget.CLASS)
annotation class EspressoOpen
