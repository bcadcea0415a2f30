/*
 * Carries the causing throwable; ErrorToSessionStatusTypeMapper reports this type as
 * ZOOM_LIVENESS_NOT_FOUND_ERROR.
 */
package com.renbelia.mobile.android.yotidocs.common.error

data class YotiSDKZoomLivenessDependencyNotFoundError(val error: Throwable) :
    YotiSDKDependencyNotFoundError(error)
