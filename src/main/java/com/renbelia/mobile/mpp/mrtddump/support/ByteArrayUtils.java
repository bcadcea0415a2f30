package com.renbelia.mobile.mpp.mrtddump.support;

import java.io.ByteArrayOutputStream;

public final class ByteArrayUtils {

    private ByteArrayUtils() {
    }

    /**
     * Joins the arrays in order; null arrays are skipped, so concat(null, a) is a copy of a.
     */
    public static byte[] concat(byte[]... parts) {
        // The result is always a new array, even for a single part; with no parts it is empty.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            if (part != null) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }
}
