package com.jalvolia.zoom.sdk;

/**
 * Face state the engine reports for the latest frame (indexed by the engine's int code).
 */
enum FaceResult {
    /**
     * Reordering or inserting constants changes which engine code maps to which state.
     */
    FACE_NOT_FOUND,
    HOLD_STEADY
}
