/*
 * Abstract base for errors about a missing SDK dependency, mapped to GenericError.
 */
package com.renbelia.mobile.android.yotidocs.common.error

abstract class YotiSDKDependencyNotFoundError(
    error: Throwable
) : YotiDocsError(error)
