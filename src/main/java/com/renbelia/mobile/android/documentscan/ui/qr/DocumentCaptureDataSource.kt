package com.renbelia.mobile.android.documentscan.ui.qr

import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.model.result.Address
import com.renbelia.mobile.android.documentscan.model.result.DocumentData
import com.renbelia.mobile.android.documentscan.model.result.Holder
import io.reactivex.Single

/**
 * Builds the capture of a document from the text of its code (the capture id), with [parser].
 */
class DocumentCaptureDataSource(private val parser: DocumentParser) : DocumentCaptureProvider {

    /**
     * Nothing is parsed until the Single is subscribed, and on the subscriber's scheduler.
     * Anything the task throws reaches the subscriber as onError, not the caller.
     */
    override fun fetchDocumentCapture(captureId: String): Single<DocumentCaptureResult> =
        Single.fromCallable(DocumentCaptureTask(this, captureId))

    /** Reads the parts of a document from the text of its code. */
    interface DocumentParser {
        @Throws(QrCodeParseException::class)
        fun parseAddress(captureId: String): Address?

        @Throws(QrCodeParseException::class)
        fun parseHolder(captureId: String): Holder?

        @Throws(QrCodeParseException::class)
        fun parseSecondaryHolder(captureId: String): Holder?

        @Throws(QrCodeParseException::class)
        fun parseDocumentData(captureId: String): DocumentData?
    }

    companion object {
        /**
         * Lets code outside the class reach the private parser.
         */
        @JvmStatic
        fun getDocumentParser(dataSource: DocumentCaptureDataSource) = dataSource.parser
    }
}
