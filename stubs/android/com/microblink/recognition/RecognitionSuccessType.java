/*
 * STAND-IN: BlinkID's recognition outcome (com.microblink, not served); documentscan checks SUCCESSFUL.
 */
package com.microblink.recognition;

public enum RecognitionSuccessType {
    UNSUCCESSFUL,
    SUCCESSFUL
}
