/*
 * A FrameListener whose finish and writeTo both do nothing, so writeTo never writes to the stream
 * and never actually throws IOException.
 */
package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.FrameListener;
import com.jalvolia.zoom.sdk.libs.StreamWriter;

import java.io.IOException;

final class EmptyFrameListener implements FrameListener {
    @Override
    public final void finish() {
    }
    @Override
    public final void writeTo(StreamWriter streamWriter) throws IOException {
    }

    EmptyFrameListener() {
    }
}
