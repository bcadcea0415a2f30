package com.jalvolia.zoom.sdk;

import android.content.Intent;

/**
 * Test fixture: the result intent the face-session screen returns, for results the stand-in engine
 * cannot produce (it never reaches a verdict).
 */
public final class SessionResults {
    private SessionResults() {
    }

    /**
     * A session that finished successfully, carrying the face map and the audit trail frames.
     */
    public static Intent completed(byte[] faceMap, byte[][] frames) {
        ZoomFaceBiometricMetrics metrics = new ZoomFaceBiometricMetrics();
        metrics.setFaceMap(faceMap);
        metrics.setAuditTrail(frames);
        return intent(new ZoomSessionResult(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, metrics));
    }

    /**
     * A session that ended with the given status and carries no biometric data.
     */
    public static Intent ended(ZoomSessionStatus status) {
        return intent(new ZoomSessionResult(status, new ZoomFaceBiometricMetrics()));
    }

    private static Intent intent(ZoomSessionResult result) {
        return new Intent().putExtra(ZoomSessionActivity.EXTRA_SESSION_RESULT, result);
    }
}
