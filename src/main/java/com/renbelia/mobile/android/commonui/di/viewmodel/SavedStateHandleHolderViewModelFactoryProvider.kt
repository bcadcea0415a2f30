package com.renbelia.mobile.android.commonui.di.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import com.renbelia.mobile.android.commonui.SavedStateHandleHolder
import javax.inject.Provider

/**
 * Makes factories bound to an owner's saved state: a created view model that is a
 * [SavedStateHandleHolder] is handed its SavedStateHandle.
 */
class SavedStateHandleHolderViewModelFactoryProvider(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) {

    /**
     * A new factory for each owner, with no default arguments.
     */
    fun create(owner: SavedStateRegistryOwner): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(owner, null) {
            // The key is unused; the view model comes from creators by class. The handle is set
            // before the view model reaches its caller, so saved state can be read from then on.
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T = ViewModelFactory(creators).create(modelClass).also {
                (it as? SavedStateHandleHolder)?.setSavedStateHandle(handle)
            }
        }
}
