package com.jalvolia.zoom.sdk.libs;

/**
 * Character scrambler of the SDK's hidden strings (PayloadEncryptor). Its permutation is hidden and
 * not part of this source: it refuses.
 */
public final class CharScrambler {
    private CharScrambler() {
    }

    /**
     * Always throws UnsupportedOperationException; neither the key nor the array is read.
     */
    public static char[] descramble(long key, char[] chars) {
        throw new UnsupportedOperationException("hidden string table not available");
    }
}
