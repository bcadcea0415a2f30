package com.renbelia.mobile.android.documentscan.processing;

import com.microblink.entities.recognizers.Recognizer;
import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult;

/**
 * The state of the page being scanned: what the recognizer read, and the result built from it.
 */
public final class PageScanState implements DocumentScanState {
    private DocumentCaptureResult result;
    private DocumentCaptureResult pendingResult;
    private Recognizer.Result recognizerResult;

    @Override
    public DocumentCaptureResult getResult() {
        return result;
    }

    @Override
    public void setResult(DocumentCaptureResult documentCaptureResult) {
        result = documentCaptureResult;
    }

    @Override
    public Recognizer.Result getRecognizerResult() {
        return recognizerResult;
    }

    @Override
    public void setRecognizerResult(Recognizer.Result recognizerResult) {
        // Replaced by each newer recognition; null until the first one and after reset.
        this.recognizerResult = recognizerResult;
    }

    @Override
    public void setPendingResult(DocumentCaptureResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public DocumentCaptureResult getPendingResult() {
        return pendingResult;
    }

    @Override
    public void reset() {
        // All three are cleared together, so nothing from the previous page carries into the next
        // scan.
        result = null;
        pendingResult = null;
        recognizerResult = null;
    }
}
