package com.renbelia.mobile.android.yotisdkcore.core.view

import android.os.Parcelable

/**
 * What a feature needs to run, handed to its activity in the starting intent.
 */
interface IFeatureConfiguration : Parcelable
