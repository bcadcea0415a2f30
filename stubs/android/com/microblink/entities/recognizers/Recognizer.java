/*
 * STAND-IN: BlinkID's recognizer type (com.microblink, not served). The document-scanning engine is a device/engine
 * that can't run here; documentscan only uses the nested Result as a type. Written from documentscan's callers.
 */
package com.microblink.entities.recognizers;

public abstract class Recognizer {

    /** What a recognizer found on a page. */
    public abstract static class Result {
    }
}
