/*
 * Holds a SharedPreferences file name, declared top-level so any code in the module can reference
 * it.
 */
package com.renbelia.mobile.android.yotidocs.common.sessionStatus.data

const val PREFS_SESSION_STATUS = "yotidocs_session_shared_prefs"
