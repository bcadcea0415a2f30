/*
 * Callbacks through which a capture result, a failure or a request to show the error state reaches
 * the screen.
 */
package com.renbelia.mobile.android.documentscan.ui.qr;

import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult;

public interface DocumentCaptureView {
    void onSuccess(DocumentCaptureResult result);
    void onError(Throwable throwable);
    void displayErrorState();
}
