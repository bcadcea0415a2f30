package com.jalvolia.zoom.sdk;

/**
 * Formatter of the hidden event keys. Its table is hidden and not part of this source: it refuses.
 */
final class KeyFormatter {
    private KeyFormatter() {
    }

    /**
     * Always throws UnsupportedOperationException. Callers never get a formatted key from it.
     */
    static String format(String token) {
        throw new UnsupportedOperationException("hidden string table not available");
    }
}
