package com.jalvolia.zoom.sdk.libs;

import java.io.IOException;

/**
 * Sink a {@link FrameListener} writes its frame bytes to.
 */
public interface StreamWriter {
    /**
     * Receives frame bytes; an IOException here propagates out of writeTo.
     */
    void write(byte[] bytes) throws IOException;
}
