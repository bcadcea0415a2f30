package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the SDK's private files; a missing file surfaces as FileNotFoundException.
 */
final class FileDecryptor {
    private FileDecryptor() {
    }

    static byte[] readFile(Context context, String name) throws IOException {
        try (InputStream in = context.openFileInput(name)) {
            return readAll(in);
        }
    }

    /**
     * Reads the whole file into memory before decrypting. A missing file throws before the cipher
     * is built.
     */
    static byte[] decryptFile(Context context, String name, byte[] key) throws Exception {
        byte[] data = readFile(context, name);
        return new AesCipher(key).decrypt(data);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Ends at end of stream. The stream is not closed here; the caller owns it.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
