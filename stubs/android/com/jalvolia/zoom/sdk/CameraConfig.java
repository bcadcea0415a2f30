// STAND-IN: the face-liveness native engine (libPhoenixAndroid, reached in the SDK through
// PhoenixBridge's natives). The library is not available, and PhoenixBridge cannot load its own
// hidden string tables, so the session controller talks to this plain stand-in instead. It keeps
// the settings and session state the SDK hands it, but computes nothing: it never finds a face,
// never reaches a liveness verdict, keeps no audit trail, and refuses every licence.
package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class CameraConfig {
    /** Label the engine tags its results with; the real one is in a hidden table. */
    static String decryptedLabel = "";

    private static boolean loaded;
    private static boolean sessionOpen;
    private static final Map<String, Object> settings = new HashMap<>();

    private CameraConfig() {
    }

    static synchronized void initialize(Context context, boolean rethrow) throws Throwable {
        loaded = true;
    }

    static synchronized void reset() {
        loaded = false;
        sessionOpen = false;
    }

    static synchronized boolean isAvailable() {
        return loaded;
    }

    /** The engine cannot verify any licence: every licence is refused. */
    static boolean checkLicense(String licenseText, String deviceKeyIdentifier, String packageName) {
        return false;
    }

    static void prepareNetwork() {
    }

    static void applyStoredSettings() {
    }

    static void prepareCamera() {
    }

    static synchronized boolean prepareSession(String key) {
        if (!loaded) {
            return false;
        }
        sessionOpen = true;
        return true;
    }

    static synchronized void resetForNewSession() {
        sessionOpen = loaded;
    }

    /** Frames are accepted and dropped: no face detection happens. */
    static void processFrame(byte[] frame, Boolean frontFacing, int width, int height, int orientation, boolean lightMode) {
    }

    static FeedbackMessage getFeedbackMessage() {
        return FeedbackMessage.SHOULD_SHOW_FACE_NOT_DETECTED_MESSAGE;
    }

    static ProcessingOutcome getProcessingOutcome() {
        return ProcessingOutcome.PROCESSING_COMPLETE_STILL_COMPUTING;
    }

    static FaceResult getZoomStatus() {
        return FaceResult.FACE_NOT_FOUND;
    }

    static synchronized void endSession(boolean completed) {
        sessionOpen = false;
    }

    static synchronized void abortSession(boolean success) {
        sessionOpen = false;
    }

    static ArrayList<ArrayList<SerializableBitmap>> buildBlockLists() {
        return new ArrayList<>();
    }

    private static synchronized void put(String key, Object value) {
        settings.put(key, value);
    }

    static void setSessionId(String value) { put("sessionId", value); }
    static void setDeviceHash(String value) { put("deviceHash", value); }
    static void setLabel(String value) { put("label", value); }
    static void setDeviceModel(String value) { put("deviceModel", value); }
    static void setPackageName(String value) { put("packageName", value); }
    static void setSdkVersion(String value) { put("sdkVersion", value); }
    static void setSdkInfo(String value) { put("sdkInfo", value); }
    static void setActive(boolean value) { put("active", value); }
    static void setResolutionHeight(int value) { put("resolutionHeight", value); }
    static void setFirstFlag(boolean value) { put("firstFlag", value); }
    static void setCaptureMode(int value) { put("captureMode", value); }
    static void setThirdFlag(boolean value) { put("thirdFlag", value); }
    static void setScaleFactor(double value) { put("scaleFactor", value); }
    static void setIntOption(String key, int value) { put(key, value); }
    static void setOutputMode(int value) { put("outputMode", value); }
}
