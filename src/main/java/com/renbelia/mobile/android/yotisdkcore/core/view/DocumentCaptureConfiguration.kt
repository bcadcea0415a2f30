package com.renbelia.mobile.android.yotisdkcore.core.view

import com.renbelia.mobile.android.commonui.UiSessionConfiguration
import com.renbelia.mobile.android.remote.model.Session
import kotlinx.android.parcel.Parcelize

/**
 * Configuration of a document capture step: the session, which requirement it fulfils, whether it
 * is the session's only step and whether the user picks the document type.
 */
@Parcelize
data class DocumentCaptureConfiguration(
    val uiSessionConfiguration: UiSessionConfiguration,
    val session: Session,
    val requirementId: String,
    private val singleStepFlow: Boolean,
    private val selectableDocument: Boolean
) : IFeatureConfiguration {

    /**
     * Both flags are private and read through these functions; Parcelize still writes them into
     * the parcel.
     */
    fun isSingleStepFlow() = singleStepFlow

    fun isSelectableDocumentFlow() = selectableDocument
}
