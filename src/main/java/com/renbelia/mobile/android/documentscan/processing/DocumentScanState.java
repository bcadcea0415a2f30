/*
 * Contract for a scan's mutable state. It holds the current capture result, the raw recognizer
 * result, a pending capture result, and a reset for clearing them.
 */
package com.renbelia.mobile.android.documentscan.processing;

import com.microblink.entities.recognizers.Recognizer;
import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult;

public interface DocumentScanState {

    DocumentCaptureResult getResult();

    void setResult(DocumentCaptureResult documentCaptureResult);

    Recognizer.Result getRecognizerResult();

    void setRecognizerResult(Recognizer.Result recognizerResult);

    void setPendingResult(DocumentCaptureResult pendingResult);

    DocumentCaptureResult getPendingResult();

    void reset();
}
