package com.jalvolia.zoom.sdk.libs;

/**
 * Block decoder of the SDK's hidden strings (PayloadEncryptor). Not part of this source: it refuses.
 */
public final class BlockDecoder {
    private BlockDecoder() {
    }

    /**
     * Always throws UnsupportedOperationException; no argument is read.
     */
    public static void decode(char[] block, int[] key, boolean encrypt) {
        throw new UnsupportedOperationException("hidden string table not available");
    }
}
