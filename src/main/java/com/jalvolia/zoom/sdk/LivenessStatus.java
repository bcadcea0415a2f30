/*
 * Serializable enum of liveness results: not calculated, undetermined, or alive.
 */
package com.jalvolia.zoom.sdk;

import java.io.Serializable;

enum LivenessStatus implements Serializable {
    LIVENESS_NOT_CALCULATED,
    LIVENESS_UNDETERMINED,
    ALIVE
}
