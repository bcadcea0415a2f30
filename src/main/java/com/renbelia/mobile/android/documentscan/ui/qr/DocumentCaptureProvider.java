/*
 * Declares the asynchronous contract for obtaining a document capture result for a given capture
 * id.
 */
package com.renbelia.mobile.android.documentscan.ui.qr;

import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult;

import io.reactivex.Single;

public interface DocumentCaptureProvider {
    Single<DocumentCaptureResult> fetchDocumentCapture(String captureId);
}
