/*
 * Screen that hosts the ID capture flow. It is injected through the shared feature component, then
 * builds the activity-scoped IdScanViewModel from the injected factory. It tells that view model
 * to clear temporary files once the activity is finishing.
 */
package com.renbelia.mobile.android.documentcapture.id.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.di.BaseDocumentCaptureActivity
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanViewModel
import javax.inject.Inject

/**
 * Hosts the ID document capture flow.
 */
class IdDocumentCaptureActivity : AppCompatActivity() {

    @Inject
    internal lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    private lateinit var documentScanViewModel: IdScanViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactoryProvider is set before anything
        // reads it, and savedInstanceState reaches the component.
        BaseDocumentCaptureActivity.getInstance().run {
            getFeatureComponent(this@IdDocumentCaptureActivity, savedInstanceState).inject(this@IdDocumentCaptureActivity)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_document_capture)
        val factory: ViewModelProvider.Factory = viewModelFactoryProvider.create(
            this
        )
        // Scoped to this activity, so the same instance is returned across configuration changes.
        documentScanViewModel = ViewModelProvider(this, factory).get(IdScanViewModel::class.java)
    }

    override fun onPause() {
        // isFinishing is false on a rotation or when the app is only backgrounded, so temporary
        // files survive those and are removed only when the activity is closed for good.
        if (isFinishing) {
            documentScanViewModel.clearTempFiles(this)
        }
        super.onPause()
    }
}
