/*
 * Keeps the liveness attempt counter in SharedPreferences under a single key, so it survives
 * process restarts. setProgress writes to disk asynchronously via apply, while getProgress reads
 * the in-memory value, which apply updates at once.
 */
package com.renbelia.mobile.android.zoomliveness.factory

import android.content.SharedPreferences
import com.renbelia.mobile.android.zoomliveness.entity.CaptureState
import javax.inject.Inject

class PreferenceCache @Inject constructor(private val sharedPreferences: SharedPreferences) :
        CaptureState {
    // Remaining local liveness attempts, 3 when nothing has been stored yet
    override fun getProgress(): Int = sharedPreferences.getInt(LIVENESS_LOCAL_ATTEMPTS, 3)

    override fun setProgress(currentProgress: Int) =
        sharedPreferences.edit().putInt(LIVENESS_LOCAL_ATTEMPTS, currentProgress).apply()

    private companion object {
        const val LIVENESS_LOCAL_ATTEMPTS = "LIVENESS_LOCAL_ATTEMPTS"
    }
}
