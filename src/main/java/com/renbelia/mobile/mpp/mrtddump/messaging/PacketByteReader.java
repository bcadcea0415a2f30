/*
 * Public entry point for reading one unsigned byte from a kotlinx-io packet; it delegates to the
 * private reader that signals end of input.
 */
package com.renbelia.mobile.mpp.mrtddump.messaging;

import kotlinx.io.core.ByteReadPacket;

public final class PacketByteReader {

    public static final int readUnsignedByte(ByteReadPacket packet) {
        return readUnsignedByteOrEnd(packet);
    }

    // Returns -1 when the packet has no bytes left
    private static final int readUnsignedByteOrEnd(ByteReadPacket packet) {
        if (packet.getRemaining() <= 0L) {
            return -1;
        } else {
            // Masking with 0xff maps signed bytes to 0..255, for example -1 to 255, which keeps -1
            // free as the end marker.
            return packet.readByte() & 0xff;
        }
    }
}
