package com.renbelia.mobile.android.documentcapture.sup.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renbelia.mobile.android.documentcapture.sup.R
import com.renbelia.mobile.android.documentcapture.sup.dependencies.CoreSessionHolder

/**
 * Hosts the supplementary document capture: choice of the document, guidelines, capture, review
 * and upload.
 */
class SupDocumentCaptureActivity : AppCompatActivity() {

    /**
     * The saved state goes to the feature session so the component can be rebuilt when get() had
     * to create a new session after the process was recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The component (and with it the shared capture screens) is set up before any restored
        // fragment asks for it
        CoreSessionHolder.get().getFeatureComponent(this, savedInstanceState).injectActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doc_activity_sup_document_capture)
    }
}
