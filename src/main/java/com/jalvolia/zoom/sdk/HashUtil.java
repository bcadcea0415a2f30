/*
 * Computes SHA-256 digests and HMAC-SHA256 codes over UTF-8 text, returning raw bytes or uppercase
 * hex. The string helpers encode their input and pass the bytes through concat into a single
 * digest or MAC update. Some of them then hand the result to toHex. The class holds no state
 * beyond the constant hex table, so calls do not affect one another.
 */
package com.jalvolia.zoom.sdk;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class HashUtil {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    static String sha256Hex(String text) throws Exception {
        return HashUtil.toHex(HashUtil.sha256(new byte[][]{text.getBytes("UTF-8")}));
    }

    /**
     * Hashes the 64-character uppercase hex text of the first digest, not its raw bytes, so the
     * result differs from SHA-256 applied to the binary digest.
     */
    static String doubleSha256Hex(String text) throws Exception {
        return sha256Hex(sha256Hex(text));
    }

    static byte[] sha256OfString(String text) throws Exception {
        return HashUtil.sha256(new byte[][]{text.getBytes("UTF-8")});
    }

    static byte[] sha256(byte[]... parts) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(HashUtil.concat(parts));
        return digest.digest();
    }

    static String hmacSha256Hex(byte[] key, String text) throws Exception {
        return HashUtil.toHex(HashUtil.hmacSha256Bytes(key, new byte[][]{text.getBytes("UTF-8")}));
    }

    static byte[] hmacSha256(byte[] key, String text) throws Exception {
        return HashUtil.hmacSha256Bytes(key, new byte[][]{text.getBytes("UTF-8")});
    }

    private static byte[] hmacSha256Bytes(byte[] key, byte[]... parts) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key, "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(secretKey);
        mac.update(HashUtil.concat(parts));
        return mac.doFinal();
    }

    /**
     * Sums the lengths first so the output is allocated once, then copies the parts in argument
     * order; with no parts the result is an empty array.
     */
    private static byte[] concat(byte[]... parts) {
        int totalLength = 0;
        for (byte[] part : parts) {
            totalLength += part.length;
        }

        byte[] result = new byte[totalLength];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }

        return result;
    }

    static String toHex(byte[] bytes) {
        // Each byte becomes two characters, high nibble first, so 0xAF gives "AF" and the output
        // is twice the input length.
        char[] chars = new char[bytes.length << 1];
        int i;
        for(i = 0; true; ++i) {
            if(i >= bytes.length) {
                break;
            }

            // Masking stops sign extension: byte -1 would otherwise become int -1, and shifting it
            // right would index far past the 16-entry table.
            int value = ((int)bytes[i]) & 0xFF;
            char[] digits = HashUtil.HEX_DIGITS;
            chars[i << 1] = digits[value >>> 4];
            chars[(i << 1) + 1] = digits[value & 15];
        }

        return new String(chars);
    }
}
