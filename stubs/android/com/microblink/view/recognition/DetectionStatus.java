/*
 * STAND-IN: BlinkID's document detection status (com.microblink, not served); documentscan checks SUCCESS, every
 * other value counts as "no document in view".
 */
package com.microblink.view.recognition;

public enum DetectionStatus {
    FAIL,
    SUCCESS
}
