package com.jalvolia.zoom.sdk.libs;

import java.io.IOException;

/**
 * Source of frame bytes: writes them to a sink and releases what it holds on finish.
 */
public interface FrameListener {
    /**
     * Called once the frame bytes are no longer needed, so the source can release them.
     */
    void finish();

    void writeTo(StreamWriter streamWriter) throws IOException;
}
