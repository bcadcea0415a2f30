package com.jalvolia.zoom.sdk;

/**
 * Decoder of the two-character tokens in ConfigKeyStrings. Its table is hidden and not part of this
 * source: it refuses.
 */
final class StringDecoder {
    private StringDecoder() {
    }

    /**
     * Always throws UnsupportedOperationException, whatever the token.
     */
    static String decode(String token) {
        throw new UnsupportedOperationException("hidden string table not available");
    }
}
