/*
 * Encrypts byte payloads in two layers: a session key from AesCipher.generateKey encrypts the data
 * with an IV, then that key plus the first 32 output bytes are encrypted again under a key from
 * KeyDeriver and RSA-encrypted with a public key. The shared state is the static rsaEncryptor
 * field. The static initializer tries to build it from decoded text, loadPublicKey can fill it
 * from an app asset if it is still null, and setPublicKey can replace it from text. isReady
 * reports whether it is set, and encrypt fails without it. Algorithm names and other texts are
 * built at run time by three private decoders instead of appearing as literals.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Base64;

import com.jalvolia.zoom.sdk.libs.BlockDecoder;
import com.jalvolia.zoom.sdk.libs.CharScrambler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PayloadEncryptor implements ZoomEncryptStrings {
    // Key table for decodeString.
    private static int[] stringKey = null;
    // Opaque-predicate counters.
    private static int opaqueSeed = 0;
    private static RsaEncryptor rsaEncryptor = null;
    private static int opaqueState = 1;
    private static String publicKeyText;

    /**
     * Reports whether an RsaEncryptor is installed, returning false while rsaEncryptor is null.
     */
    static synchronized boolean isReady() {
        int seed = opaqueSeed;
        int i = seed + 91;
        opaqueState = i % 128;
        if (i % 2 == 0) {
            RsaEncryptor encryptor = rsaEncryptor;
            int length = ((Object[]) null).length;
            if (encryptor == null) {
                return false;
            }
        } else if (rsaEncryptor == null) {
            return false;
        }
        seed += 95;
        opaqueState = seed % 128;
        int i1 = seed % 2;
        return true;
    }

    static {
        // This must run before any decodeString call, because decodeString clones stringKey and
        // would otherwise dereference null; the static fields above are assigned first since Java
        // runs static initializers in textual order.
        initStringKey();
        publicKeyText = decodeString(new int[]{}, 399).intern();
        // A bad built-in key is not fatal: rsaEncryptor stays null, so isReady reports false and
        // loadPublicKey or setPublicKey can install a key later.
        try {
            rsaEncryptor = new RsaEncryptor(publicKeyText);
        } catch (Exception unused) {
            rsaEncryptor = null;
        }
        if (rsaEncryptor != null) {
            int i = opaqueSeed + 39;
            opaqueState = i % 128;
            if (i % 2 == 0) {
                int i1 = 72 / 0;
            }
        }
    }

    /**
     * Wraps an X.509-encoded RSA public key read from Base64 text; construction throws on bad text
     * or a non-RSA key, and encrypt returns null instead of throwing.
     */
    static final class RsaEncryptor extends CryptoHelper {
        private static int opaqueState = 1;
        private static int opaqueSeed;
        /**
         * Shared by CharScrambler.descramble and by the per-character mixing in unscramble.
         */
        private static long scrambleKey = 4540201900420527940L;
        private RSAPublicKey publicKey;

        RsaEncryptor(String str) throws Exception {
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which
            // reaches callers that catch Exception.
            byte[] keyBytes = Base64.decode(str, 0);
            this.publicKey = (RSAPublicKey) KeyFactory.getInstance(unscramble("").intern()).generatePublic(new X509EncodedKeySpec(keyBytes));
        }

        /**
         * Both branches request a cipher by the same decoded name and init it with mode 1,
         * Cipher.ENCRYPT_MODE. Any Throwable is printed and turned into null;
         * PayloadEncryptor.encrypt then hands that null to concat, whose exception ends up in
         * ErrorReporter.
         */
        public final byte[] encrypt(byte[] bArr) {
            int i = opaqueState + 87;
            opaqueSeed = i % 128;
            int i1 = i % 2 != 0 ? 77 : 72;
            byte[] result;
            try {
                Cipher cipher;
                if (i1 != 77) {
                    cipher = Cipher.getInstance(unscramble("").intern());
                    cipher.init(1, this.publicKey);
                } else {
                    cipher = Cipher.getInstance(unscramble("").intern());
                    cipher.init(1, this.publicKey);
                }
                result = doFinalOrNull(cipher, bArr);
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
            int i2 = opaqueSeed + 3;
            opaqueState = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }

        /**
         * Runs the chars through CharScrambler.descramble, then rewrites chars from index 4 on and
         * drops the first four. At each step the counter's parity picks the formula and the step
         * size, 1 or 51. For example, with step 1 at i = 6 the char becomes mixed[6] ^ mixed[2] ^
         * 2 * scrambleKey, cut to its low 16 bits. The descrambled array needs at least four
         * chars, or the String constructor throws.
         */
        private static String unscramble(String str) {
            Object o = str;
            if (str != null) {
                int i = opaqueSeed + 9;
                opaqueState = i % 128;
                if (i % 2 == 0) {
                    o = str.toCharArray();
                    int i1 = 92 / 0;
                } else {
                    o = str.toCharArray();
                }
            }
            char[] chars = (char[]) o;
            char[] mixed = CharScrambler.descramble(scrambleKey, chars);
            int i = 4;
            while (i < mixed.length) {
                int i1 = opaqueState + 55;
                opaqueSeed = i1 % 128;
                if (i1 % 2 == 0) {
                    mixed[i] = (char) (int) (mixed[i] ^ mixed[i % 4] ^ (i - 4) * scrambleKey);
                    i++;
                    continue;
                }
                mixed[i] = (char) (int) ((mixed[i] | mixed[i >>> 5]) * ((i >> 5) + scrambleKey));
                i += 51;
            }
            return new String(mixed, 4, mixed.length - 4);
        }
    }

    /**
     * Returns at once if a key is already installed, so a working built-in key is never replaced
     * by the asset. A missing asset returns silently. Otherwise the file is read char by char with
     * the platform default charset, since the reader gets none, and the text goes to setPublicKey.
     * Read errors are printed, and closing both stream and reader is attempted before returning or
     * rethrowing.
     */
    static synchronized void loadPublicKey(Context context) {
        if (rsaEncryptor != null) {
            return;
        }
        InputStream stream;
        try {
            AssetManager assets = context.getAssets();
            stream = assets.open(decodeString(new int[]{825918636, -1419648105, 214336654, -1213110321}, 8).intern());
        } catch (IOException unused) {
            return;
        }
        InputStreamReader reader = new InputStreamReader(stream);
        boolean failed = false;
        try {
            StringBuilder builder = new StringBuilder();
            Reader bufferedReader = new BufferedReader(reader);
            while (true) {
                int read = bufferedReader.read();
                if (read == -1) {
                    break;
                }
                builder.append((char) read);
            }
            // The boolean from setPublicKey is dropped here, so callers learn the outcome only
            // through isReady.
            setPublicKey(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw th;
        }
        if (failed) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            int i = opaqueState + 67;
            opaqueSeed = i % 128;
            if (i % 2 != 0) {
                ((PayloadEncryptor) null).superHashCode();
            }
            return;
        }
        if (stream != null) {
            try {
                stream.close();
                int i = opaqueSeed + 39;
                opaqueState = i % 128;
                int i1 = i % 2;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes two decoded substrings from the text before parsing it as Base64. A null str throws
     * NullPointerException before the try. On a parse failure rsaEncryptor is cleared, so a bad
     * call also discards a previously working key.
     */
    static synchronized boolean setPublicKey(String str) {
        String replace = str.replace(decodeString(new int[]{}, 27).intern(), "")
                .replace(decodeString(new int[]{}, 24).intern(), "");
        try {
            rsaEncryptor = new RsaEncryptor(replace);
        } catch (Exception unused) {
            rsaEncryptor = null;
            return false;
        }
        int i = opaqueSeed + 35;
        opaqueState = i % 128;
        int i1 = i % 2;
        return true;
    }

    // Output: header {4, 1}, RSA-encrypted wrapped key material, remaining AES output.
    static synchronized byte[] encrypt(byte[] bArr) {
        int i = opaqueSeed + 23;
        opaqueState = i % 128;
        int i1 = i % 2;
        byte[] result;
        try {
            // The missing-key case becomes an exception so that it goes through the same
            // report-and-return-null path as other failures.
            if (rsaEncryptor == null) {
                throw new EncryptionException(decodeString(new int[]{}, 22).intern());
            }
            byte[] sessionKey = AesCipher.generateKey();
            byte[] encrypted = new Code(sessionKey).encryptWithIv(bArr);
            decodeString(new int[]{}, 31).intern();
            byte[] header = {4, 1};
            // The wrap key comes from KeyDeriver applied to KeyMaterial.SECRET and to the decoded
            // text's bytes, taken in the platform default charset because getBytes has no
            // argument.
            byte[] wrapKey = KeyDeriver.derive(decodeString(new int[]{}, 31).intern().getBytes(), KeyMaterial.SECRET);
            // copyOfRange pads with zeros when encrypted is shorter than 32 bytes, but the later
            // copyOfRange from 32 then throws IllegalArgumentException, so such a short AES output
            // ends in null.
            byte[] keyAndHead = concat(sessionKey, Arrays.copyOfRange(encrypted, 0, 32));
            byte[] wrapped = new AesCipher(wrapKey).encrypt(keyAndHead);
            // Layout: the two header bytes, then the RSA block holding the session key and the
            // first 32 AES bytes, then the rest. For example, 80 bytes of AES output leave a
            // 48-byte tail.
            result = concat(header, rsaEncryptor.encrypt(wrapped), Arrays.copyOfRange(encrypted, 32, encrypted.length));
        } catch (Exception e) {
            // Every Exception is reported and yields null, so callers must check the result.
            ErrorReporter.report(e);
            return null;
        }
        int i2 = opaqueSeed + 125;
        opaqueState = i2 % 128;
        int i3 = i2 % 2;
        return result;
    }

    /**
     * Sums the lengths, then copies each array in argument order at a running offset. For example,
     * arrays of 2, 256 and 10 bytes give 268 bytes, with the second array starting at offset 2 and
     * the third at 258. A null element throws NullPointerException, and no arguments give an empty
     * array.
     */
    private static byte[] concat(byte[]... arrays) {
        int i = opaqueSeed + 105;
        opaqueState = i % 128;
        int i1 = i % 2;
        int total = 0;
        for (byte[] array : arrays) {
            total += array.length;
        }
        byte[] result = new byte[total];
        int count = arrays.length;
        int i2 = opaqueState + 83;
        opaqueSeed = i2 % 128;
        int i3 = i2 % 2;
        int offset = 0;
        for (int index = 0; index < count; index++) {
            byte[] part = arrays[index];
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }

    /**
     * Holds a symmetric key whose algorithm name comes from decode, and prefixes each ciphertext
     * with its IV.
     */
    static final class Code extends CryptoHelper {
        /**
         * Together with useBytes, picks which of decode's three inputs is read.
         */
        private static boolean useChars = true;
        private static int opaqueSeed;
        private static int opaqueState = 1;
        /**
         * Lookup table for decode: each output char is an entry of this table minus charShift.
         */
        private static char[] alphabet = {};
        private static int charShift = 91;
        private static boolean useBytes = true;
        private SecretKeySpec secretKey;

        Code(byte[] bArr) {
            this.secretKey = new SecretKeySpec(bArr, decode(127, null, null, "").intern());
        }

        /**
         * With useBytes set it reads encoded as bytes; otherwise it reads text's chars if useChars
         * is set, or else the codes array. Each path walks its input from the end, so the output
         * is reversed. Each value is adjusted by shift (added for bytes, subtracted for chars and
         * codes) to index alphabet. For example, with shift 127 the last byte, if it is -127,
         * selects alphabet[0], and that entry minus charShift becomes out[0]. Checked exceptions
         * leave through sneakyThrow unchanged.
         */
        private static String decode(int shift, String text, int[] codes, String encoded) {
            try {
                Object bytesObject = encoded;
                Object charsObject = text;
                int i1 = opaqueSeed + 17;
                opaqueState = i1 % 128;
                int index = 0;
                if (i1 % 2 == 0) {
                    ((Code) null).superHashCode();
                    if (encoded != null) {
                        bytesObject = encoded.getBytes("");
                    }
                } else if (encoded != null) {
                    bytesObject = encoded.getBytes("");
                }
                byte[] bytes = (byte[]) bytesObject;
                if (text != null) {
                    int i4 = opaqueState + 93;
                    opaqueSeed = i4 % 128;
                    int i5 = i4 % 2;
                    charsObject = text.toCharArray();
                }
                char[] chars = (char[]) charsObject;
                char[] table = alphabet;
                int delta = charShift;
                if (!useBytes) {
                    if (useChars) {
                        int length = chars.length;
                        char[] out = new char[length];
                        for (; index < length; index++) {
                            int i4 = opaqueSeed + 115;
                            opaqueState = i4 % 128;
                            int i5 = i4 % 2;
                            out[index] = (char) (table[chars[length - 1 - index] - shift] - delta);
                        }
                        return new String(out);
                    }
                    int length = codes.length;
                    char[] out = new char[length];
                    for (int i4 = 0; i4 < length; i4++) {
                        out[i4] = (char) (table[codes[length - 1 - i4] - shift] - delta);
                    }
                    return new String(out);
                }
                int i4 = opaqueSeed + 115;
                opaqueState = i4 % 128;
                int length;
                char[] out;
                if (i4 % 2 == 0) {
                    length = bytes.length;
                    out = new char[length];
                    index = 1;
                } else {
                    length = bytes.length;
                    out = new char[length];
                }
                for (; index < length; index++) {
                    out[index] = (char) (table[bytes[length - 1 - index] + shift] - delta);
                }
                return new String(out);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Output: IV followed by the ciphertext.
        public final byte[] encryptWithIv(byte[] bArr) throws Exception {
            Cipher cipher;
            // A new IV is requested from generateAesKey(128) on every call and becomes the front
            // of the output, which PayloadEncryptor.encrypt later splits at byte 32.
            byte[] iv = generateAesKey(128);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            // Below API 23 the cipher is requested with a provider name as the second argument;
            // from 23 on the platform picks the provider.
            if (Build.VERSION.SDK_INT < 23) {
                cipher = Cipher.getInstance(decode(127, null, null, "").intern(), decode(127, null, null, "").intern());
            } else {
                int i = opaqueSeed + 19;
                opaqueState = i % 128;
                int i2 = i % 2;
                cipher = Cipher.getInstance(decode(127, null, null, "").intern());
            }
            // Mode 1 is Cipher.ENCRYPT_MODE; the IV spec must match what the decoded
            // transformation expects, or init throws.
            cipher.init(1, this.secretKey, ivParameterSpec);
            byte[] encrypted = doFinalOrNull(cipher, bArr);
            // The output is the IV followed by the ciphertext; for example, a 16-byte IV and 32
            // ciphertext bytes give 48 bytes, with the ciphertext starting at offset 16.
            byte[] result = new byte[encrypted.length + iv.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
            int i3 = opaqueSeed + 33;
            opaqueState = i3 % 128;
            int i4 = i3 % 2;
            return result;
        }

        /**
         * Casting to the inferred type parameter rethrows any Throwable without a throws clause on
         * decode. The RuntimeException return type lets call sites write throw, though the method
         * never returns normally.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Sets the table that decodeString clones. The static initializer calls it before the first
     * decodeString call.
     */
    static void initStringKey() {
        stringKey = new int[]{};
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // Decodes an encoded string table entry to the given length.
    private static String decodeString(int[] data, int length) {
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        int[] key = (int[]) stringKey.clone();
        for (int i = 0; i < data.length; i += 2) {
            int i1 = opaqueSeed + 91;
            opaqueState = i1 % 128;
            int i2 = i1 % 2;
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            BlockDecoder.decode(block, key, false);
            int pos = i << 1;
            out[pos] = block[0];
            out[pos + 1] = block[1];
            out[pos + 2] = block[2];
            out[pos + 3] = block[3];
        }
        String result = new String(out, 0, length);
        int i3 = opaqueState + 99;
        opaqueSeed = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }
}
