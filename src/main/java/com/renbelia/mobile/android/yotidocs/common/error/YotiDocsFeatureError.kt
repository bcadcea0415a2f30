/*
 * Abstract YotiDocsError to extend; the mapper treats its subclasses as GenericError.
 */
package com.renbelia.mobile.android.yotidocs.common.error

abstract class YotiDocsFeatureError(error: Throwable) : YotiDocsError(error)
