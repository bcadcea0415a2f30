package com.renbelia.mobile.android.documentcapture.sup.domain.model

import com.renbelia.mobile.android.documentcapture.domain.model.CaptureMethodTypeEntity
import com.renbelia.mobile.android.documentcapture.domain.model.DocumentResourceInfoEntity
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import java.io.File

/**
 * A supplementary document ready to be uploaded: its file and how it was captured.
 */
data class SupDocumentEntity(
    override val resourceInfo: DocumentResourceInfoEntity,
    val content: File,
    val captureMethod: CaptureMethodTypeEntity
) : IDocumentEntity
