package com.renbelia.mobile.android.yotisdkcore.feature

/**
 * The dependency graph of one SDK feature (step tracker, document capture, liveness, ...).
 */
interface FeatureComponent
