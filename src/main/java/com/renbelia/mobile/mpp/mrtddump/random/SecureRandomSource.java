/*
 * Returns a new array of byteCount bytes filled from one shared SecureRandom. A count of zero
 * yields an empty array, and a negative count throws NegativeArraySizeException.
 */
package com.renbelia.mobile.mpp.mrtddump.random;

import java.security.SecureRandom;

public final class SecureRandomSource {

    private final SecureRandom random = new SecureRandom();

    public final byte[] nextRandomBytes(int byteCount) {
        byte[] bytes = new byte[byteCount];
        random.nextBytes(bytes);
        return bytes;
    }
}
