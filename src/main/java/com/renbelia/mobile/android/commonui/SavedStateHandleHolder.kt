package com.renbelia.mobile.android.commonui

import androidx.lifecycle.SavedStateHandle

/**
 * A view model that keeps state across process death: it is handed its SavedStateHandle right after
 * it is created.
 */
interface SavedStateHandleHolder {
    /**
     * Called for every created instance, before the view model is returned to its owner.
     */
    fun setSavedStateHandle(handle: SavedStateHandle)
}
