/*
 * Reads and writes the current session's status as a single mutable property.
 */
package com.renbelia.mobile.android.yotidocs.common.sessionStatus.data

import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType

interface SessionStatusRepository {
    var sessionStatus: SessionStatusType
}
