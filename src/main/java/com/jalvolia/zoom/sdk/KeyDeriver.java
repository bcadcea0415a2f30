package com.jalvolia.zoom.sdk;

import java.nio.charset.StandardCharsets;

/**
 * Derives a 256-bit AES key from a secret and the purpose it is used for.
 */
final class KeyDeriver {
    private KeyDeriver() {
    }

    /**
     * The purpose name is hashed in, so renaming a KeyMaterial constant changes every key derived
     * for it.
     */
    static byte[] derive(byte[] secret, KeyMaterial material) throws Exception {
        return HashUtil.sha256(secret, material.name().getBytes(StandardCharsets.UTF_8));
    }
}
