package com.jalvolia.zoom.sdk;

/**
 * Checked exception that carries only a message, with no cause attached.
 */
final class EncryptionException extends Exception {
    EncryptionException(String message) {
        super(message);
    }
}
