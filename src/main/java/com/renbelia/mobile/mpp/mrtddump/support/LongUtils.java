package com.renbelia.mobile.mpp.mrtddump.support;

public final class LongUtils {

    private LongUtils() {
    }

    /**
     * The 8 bytes of the value, most significant first (the layout of the BAC send sequence
     * counter).
     */
    public static byte[] toByteArray(long value) {
        byte[] bytes = new byte[8];
        // Fills from the last index down: 0x0102 gives 00 00 00 00 00 00 01 02.
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>>= 8;
        }
        return bytes;
    }
}
