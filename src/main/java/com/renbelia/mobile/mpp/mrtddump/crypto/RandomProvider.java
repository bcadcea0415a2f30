package com.renbelia.mobile.mpp.mrtddump.crypto;

import com.renbelia.mobile.mpp.mrtddump.EncryptionKey;
import com.renbelia.mobile.mpp.mrtddump.MacKey;
import com.renbelia.mobile.mpp.mrtddump.random.SecureMessaging;
import com.renbelia.mobile.mpp.mrtddump.random.SecureRandomSource;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.coroutines.Continuation;

/**
 * The BAC cryptography (ICAO 9303-11 §9.7, §9.8): random bytes for the terminal's challenge and key
 * share, two-key triple-DES in CBC mode with a zero IV, ISO 9797-1 padding method 2 and the ISO
 * 9797-1 MAC algorithm 3 (retail MAC). The secure-messaging engine uses it through
 * {@link SecureMessaging}: unwrapCommand pads and encrypts, wrapCommand decrypts and removes the
 * padding, unwrapResponse pads and computes the MAC, protectData pads. Every method completes at
 * once, so the continuation is never used.
 */
public class RandomProvider implements SecureMessaging {

    private static final int BLOCK_SIZE = 8;
    /**
     * Every operation starts from a zero IV, so chaining never spans calls.
     */
    private static final byte[] ZERO_IV = new byte[BLOCK_SIZE];

    private final SecureRandomSource randomSource;

    public RandomProvider() {
        this(new SecureRandomSource());
    }

    public RandomProvider(SecureRandomSource randomSource) {
        this.randomSource = randomSource;
    }

    /** Fresh random bytes, e.g. RND.IFD (8) and K.IFD (16). */
    public byte[] nextBytes(int count) {
        return randomSource.nextRandomBytes(count);
    }

    @Override
    public int getBlockSize() {
        return BLOCK_SIZE;
    }

    @Override
    public Object protectData(byte[] data, Continuation<? super byte[]> cont) {
        return pad(data);
    }

    @Override
    public Object unwrapCommand(byte[] res, EncryptionKey encKey, Continuation<? super byte[]> cont) {
        // Always pads, even data that is already a multiple of eight.
        return encrypt(pad(res), encKey);
    }

    @Override
    public Object wrapCommand(byte[] cmd, EncryptionKey encKey, Continuation<? super byte[]> cont) {
        // The plaintext must end in method 2 padding, or unpad throws IllegalStateException.
        return unpad(decrypt(cmd, encKey));
    }

    @Override
    public Object unwrapResponse(byte[] response, MacKey macKey, Continuation<? super byte[]> cont) {
        // mac pads by itself, so the response bytes go in unpadded.
        return mac(response, macKey);
    }

    /** 3DES-CBC encryption with a zero IV; the length must be a multiple of 8. */
    public byte[] encrypt(byte[] data, EncryptionKey key) {
        return tripleDes(Cipher.ENCRYPT_MODE, key.getBytes(), data);
    }

    /** 3DES-CBC decryption with a zero IV; the length must be a multiple of 8. */
    public byte[] decrypt(byte[] data, EncryptionKey key) {
        return tripleDes(Cipher.DECRYPT_MODE, key.getBytes(), data);
    }

    /**
     * Retail MAC over the padded data: single-DES CBC with the first key half over every block,
     * then the last block is decrypted with the second half and encrypted again with the first.
     */
    public byte[] mac(byte[] data, MacKey key) {
        byte[] keyBytes = key.getBytes();
        // The first half keys the chained DES and the final encryption. The second half is used
        // only for the decryption step.
        byte[] ka = Arrays.copyOfRange(keyBytes, 0, 8);
        byte[] kb = Arrays.copyOfRange(keyBytes, 8, 16);
        byte[] padded = pad(data);
        try {
            Cipher des = Cipher.getInstance("DES/CBC/NoPadding");
            des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ka, "DES"), new IvParameterSpec(ZERO_IV));
            byte[] chain = des.doFinal(padded);
            // Only the last CBC block feeds the final two steps.
            byte[] last = Arrays.copyOfRange(chain, chain.length - BLOCK_SIZE, chain.length);
            Cipher single = Cipher.getInstance("DES/ECB/NoPadding");
            single.init(Cipher.DECRYPT_MODE, new SecretKeySpec(kb, "DES"));
            last = single.doFinal(last);
            single.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ka, "DES"));
            return single.doFinal(last);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES is not available", e);
        }
    }

    /** ISO 9797-1 padding method 2: 0x80, then zeros up to the next multiple of 8. */
    public static byte[] pad(byte[] data) {
        int length = data == null ? 0 : data.length;
        // There is always at least one padding byte: 5 bytes become 8, 8 become 16, and empty or
        // null becomes one block starting with 0x80.
        byte[] padded = new byte[(length / BLOCK_SIZE + 1) * BLOCK_SIZE];
        if (data != null) {
            System.arraycopy(data, 0, padded, 0, length);
        }
        padded[length] = (byte) 0x80;
        return padded;
    }

    /** Removes ISO 9797-1 method 2 padding. */
    public static byte[] unpad(byte[] data) {
        int index = data.length - 1;
        // Trailing zeros are skipped first, and the last non-zero byte must be 0x80.
        while (index >= 0 && data[index] == 0) {
            index--;
        }
        // Empty or all-zero input has no marker and throws.
        if (index < 0 || data[index] != (byte) 0x80) {
            throw new IllegalStateException("Missing ISO 9797-1 padding");
        }
        // Copying up to index drops the marker and everything after it.
        return Arrays.copyOf(data, index);
    }

    private static byte[] tripleDes(int mode, byte[] key16, byte[] data) {
        byte[] key24 = new byte[24];
        // K1 K2 K1 builds the 24-byte key that two-key triple DES needs.
        System.arraycopy(key16, 0, key24, 0, 16);
        System.arraycopy(key16, 0, key24, 16, 8);
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(key24, "DESede"), new IvParameterSpec(ZERO_IV));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Triple DES is not available", e);
        }
    }
}
