/*
 * Builds a DocumentCaptureResult for one capture id by running four calls on the repository's
 * document parser over the same id and combining their results with fixed empty metadata. As a
 * Callable, it does all the work when call() runs, and the first parser call that throws a
 * QrCodeParseException stops the build and propagates out of call().
 */
package com.renbelia.mobile.android.documentscan.ui.qr;

import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult;
import com.renbelia.mobile.android.documentscan.model.result.Address;
import com.renbelia.mobile.android.documentscan.model.result.DocumentData;
import com.renbelia.mobile.android.documentscan.model.result.Holder;
import com.renbelia.mobile.android.documentscan.model.result.MetaData;

import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

final class DocumentCaptureTask implements Callable<DocumentCaptureResult> {

    final DocumentCaptureDataSource repository;
    final String captureId;

    DocumentCaptureTask(DocumentCaptureDataSource repository, String captureId) {
        this.repository = repository;
        this.captureId = captureId;
    }

    @Override
    public final DocumentCaptureResult call() throws QrCodeParseException {
        // Metadata is never parsed here; it is always this value with null fields and an empty
        // list.
        MetaData metaData = new MetaData(null, CollectionsKt.emptyList(), null, null, null);
        Address address = DocumentCaptureDataSource.getDocumentParser(repository).parseAddress(captureId);
        Holder faceImage = DocumentCaptureDataSource.getDocumentParser(repository).parseHolder(captureId);
        Holder documentFrontImage = DocumentCaptureDataSource.getDocumentParser(repository).parseSecondaryHolder(captureId);
        DocumentData data = DocumentCaptureDataSource.getDocumentParser(repository).parseDocumentData(captureId);

        // The constructor takes the parsed parts in the order address, metadata, parseHolder
        // result, parseSecondaryHolder result, document data.
        return new DocumentCaptureResult(address, metaData, faceImage, documentFrontImage, data);
    }
}
