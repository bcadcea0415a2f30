/*
 * Dagger component, built from DocumentCaptureCoreModule and its included modules, that fills the
 * @Inject members of the document capture fragments. Each fragment calls the matching inject
 * overload with itself. Singleton-scoped bindings are shared only within one component instance,
 * so the same instance should be used by every screen that must see the same objects.
 */
package com.renbelia.mobile.android.documentcapture.di

import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionFragment
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentEducationalFragment
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionBaseFragment
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionFragment
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [DocumentCaptureCoreModule::class])
interface DocumentCaptureCoreComponent {

    fun inject(countryListFragment: CountrySelectionFragment)

    fun inject(educationalFragment: DocumentEducationalFragment)

    /**
     * Dagger injects the members of the declared parameter type and its supertypes only. A
     * subclass passed here gets none of its own added fields, which is why each concrete fragment
     * has its own overload.
     */
    fun inject(documentConfigBaseFragment: DocumentSelectionBaseFragment)

    fun inject(configurationFragment: DocumentSelectionFragment)

    fun inject(fragment: DocumentUploadFragment)

}
