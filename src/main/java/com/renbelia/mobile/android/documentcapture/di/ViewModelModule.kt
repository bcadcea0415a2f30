/*
 * Dagger bindings that make ViewModelFactory the ViewModelProvider.Factory and register the
 * selection and upload view models in a map keyed by class. The @IntoMap entries form a map from
 * ViewModel class to provider that any injected class can request.
 */
package com.renbelia.mobile.android.documentcapture.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelKey
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(
        factory: ViewModelFactory
    ): ViewModelProvider.Factory

    /**
     * A new screen's view model needs one more method like this with its own ViewModelKey. Two
     * entries with the same key make Dagger fail at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DocumentSelectionViewModel::class)
    abstract fun bindsConfigurationViewModel(
        configurationViewModel: DocumentSelectionViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DocumentUploadViewModel::class)
    abstract fun bindsDocumentUploadViewModel(
        viewModel: DocumentUploadViewModel
    ): ViewModel

}
