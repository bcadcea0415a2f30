package com.renbelia.mobile.android.documentcapture.sup.data.remote.model

import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentResourceInfo
import com.renbelia.mobile.android.documentcapture.data.remote.model.IUploadableDocument
import com.renbelia.mobile.android.documentcapture.data.remote.model.PageInfo
import java.io.File

/**
 * A supplementary document to send: its file, how it was captured and, when the session requires
 * it, the request to read its text.
 */
data class SupDocumentUploadRequest(
    override val resourceInfo: DocumentResourceInfo,
    val content: File,
    val pageInfo: PageInfo,
    val textDataExtractionRequest: TextDataExtractionRequest? = null
) : IUploadableDocument
