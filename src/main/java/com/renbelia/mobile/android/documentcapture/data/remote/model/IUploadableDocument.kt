package com.renbelia.mobile.android.documentcapture.data.remote.model

/**
 * A document as sent to the server, for the resource it names.
 */
interface IUploadableDocument {
    /**
     * Every uploadable document names its resource, whatever its concrete type.
     */
    val resourceInfo: DocumentResourceInfo
}
