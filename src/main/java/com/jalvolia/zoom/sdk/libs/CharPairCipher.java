package com.jalvolia.zoom.sdk.libs;

/**
 * Table lookups of the SDK's pair-substitution string cipher (CryptoHelper, PinnedTrustManager).
 * The substitution table is hidden and not part of this source: every lookup refuses.
 */
public final class CharPairCipher {
    private CharPairCipher() {
    }

    /**
     * Returned rather than thrown so each method can write throw hidden() and still compile as
     * returning int.
     */
    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("hidden string table not available");
    }

    /**
     * Every lookup throws UnsupportedOperationException before reading its arguments.
     */
    public static int getRow(char c, int key) { throw hidden(); }

    public static int getColumn(char c, int key) { throw hidden(); }

    public static int shift(int index, int key) { throw hidden(); }

    public static int getIndex(int row, int column, int key) { throw hidden(); }

    public static int rowOf(char c, int key) { throw hidden(); }

    public static int colOf(char c, int key) { throw hidden(); }

    public static int shiftIndex(int index, int key) { throw hidden(); }

    public static int lookupIndex(int row, int column, int key) { throw hidden(); }
}
