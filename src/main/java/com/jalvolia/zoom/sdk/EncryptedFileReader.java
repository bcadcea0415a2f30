package com.jalvolia.zoom.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads a file written with AesCipher and returns its plain bytes.
 */
final class EncryptedFileReader {
    private EncryptedFileReader() {
    }

    static byte[] read(File file, byte[] key) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            return new AesCipher(key).decrypt(FileDecryptor.readAll(in));
        }
    }
}
