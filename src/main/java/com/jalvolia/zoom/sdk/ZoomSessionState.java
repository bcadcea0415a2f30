package com.jalvolia.zoom.sdk;

/**
 * State of the last session as the session report describes it.
 */
final class ZoomSessionState {
    private ZoomSessionState() {
    }

    /** The session to report: the engine's current id, or "" when reporting is turned off (0). */
    static String lookupSessionId(int maxRetries) {
        String id = ZoomSessionController.sessionId;
        // A null engine id also yields an empty string, so callers never receive null.
        return maxRetries <= 0 || id == null ? "" : id;
    }

    static boolean isFlagSet() {
        return ZoomSDK.lightingModeActive;
    }

    /**
     * Only a completed, successful processing counts as alive; every other outcome reports not
     * calculated rather than a failed liveness check.
     */
    static LivenessStatus getLivenessStatus() {
        return CameraConfig.getProcessingOutcome() == ProcessingOutcome.PROCESSING_COMPLETE_SUCCESS
                ? LivenessStatus.ALIVE : LivenessStatus.LIVENESS_NOT_CALCULATED;
    }

    static ProcessingOutcome getProcessingOutcome() {
        return CameraConfig.getProcessingOutcome();
    }
}
