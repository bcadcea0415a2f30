package com.jalvolia.zoom.sdk;

/**
 * Purpose a derived key is bound to; its name goes into the derivation.
 */
enum KeyMaterial {
    /**
     * Its name is hashed into the key, so renaming it changes every derived key.
     */
    SECRET
}
