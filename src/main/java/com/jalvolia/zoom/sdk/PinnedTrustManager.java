/*
 * Acts as a TLS X509TrustManager that rejects every client chain. A server chain is accepted only
 * if the platform's default trust managers accept it and a digest of the leaf certificate's public
 * key equals one of the pinned byte arrays. The pinned values and the algorithm names are strings
 * built by decryptString from the table and key that initCipherTables sets. Most methods also
 * update the static counters rotationSeed and rotationIndex. The parity of these counters selects
 * between branches. Instances are obtained through create().
 */
package com.jalvolia.zoom.sdk;

import android.util.Base64;

import com.jalvolia.zoom.sdk.libs.CharPairCipher;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PinnedTrustManager implements ZoomEncryptStrings, X509TrustManager {
    /**
     * Passed with each character to the CharPairCipher lookups in decryptString. Set by
     * initCipherTables.
     */
    private static char xorKey;
    /**
     * Output table. decryptString copies the characters at the indexes returned by
     * CharPairCipher.lookupIndex.
     */
    private static char[] alphabet;
    /**
     * Kept in 0..127 by the % 128 updates. Its parity and that of rotationSeed choose branches.
     */
    private static int rotationIndex;
    /**
     * Base64 text of the pinned key digests. The constructor decodes these strings.
     */
    private static final String[] pinnedKeyHashes;
    private static int rotationSeed;
    /**
     * Raw digests that checkServerTrusted compares byte for byte with the server key digest.
     */
    private ArrayList<byte[]> pinnedKeys = new ArrayList<>();
    /**
     * Hash instance created once per trust manager. It digests the encoded server public key.
     */
    private final MessageDigest digest;

    static {
        // decryptString reads alphabet and xorKey, so the tables must be set before the pinned
        // strings are built.
        rotationSeed = 1;
        initCipherTables();
        pinnedKeyHashes = new String[]{decryptString((byte) 108, 44,
                "")
                .intern(),
                decryptString((byte) 75, 44,
                "")
                .intern()};
        int counter = rotationIndex + 59;
        rotationSeed = counter % 128;
        int parity = counter % 2;
    }

    /**
     * Private, so instances come from create(). Each pinned string is decoded to bytes, in array
     * order.
     */
    private PinnedTrustManager() throws NoSuchAlgorithmException {
        for (String encodedPinnedKey : pinnedKeyHashes) {
            this.pinnedKeys.add(Base64.decode(encodedPinnedKey, 0));
        }
        // The algorithm name comes from decryptString. If the platform lacks that algorithm,
        // getInstance throws NoSuchAlgorithmException, and create() passes it on.
        this.digest = MessageDigest.getInstance(decryptString((byte) 93, 6, "").intern());
    }

    /**
     * Builds an instance and then advances the shared counters.
     */
    static X509TrustManager create() throws NoSuchAlgorithmException {
        PinnedTrustManager manager = new PinnedTrustManager();
        int counter = rotationIndex + 25;
        rotationSeed = counter % 128;
        int parity = counter % 2;
        return manager;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        throw new CertificateException(decryptString((byte) 77, 33,
                "")
                .intern());
    }

    // Validates the chain with the platform trust managers, then compares the public key digest with the pinned hashes
    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        // Counter parity picks which decoded algorithm name goes to TrustManagerFactory: 35 marks
        // an odd counter and 73 an even one. Example: rotationSeed 4 gives counter 33, which is
        // odd, so the 35 branch runs.
        int counter = rotationSeed + 29;
        rotationIndex = counter % 128;
        int branch = counter % 2 != 0 ? 35 : 73;
        try {
            TrustManager[] trustManagers;
            int length;
            int index;
            if (branch != 35) {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(decryptString((byte) 64, 4,
                        "").intern());
                // A null KeyStore makes the factory fall back to the platform's default trust
                // store.
                factory.init((KeyStore) null);
                trustManagers = factory.getTrustManagers();
                length = trustManagers.length;
                index = 0;
            } else {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(decryptString((byte) 81, 2,
                        "").intern());
                factory.init((KeyStore) null);
                trustManagers = factory.getTrustManagers();
                length = trustManagers.length;
                index = 0;
            }
            // Every platform trust manager must accept the chain. The first rejection throws and
            // ends the loop.
            for (; index < length; index++) {
                ((X509TrustManager) trustManagers[index]).checkServerTrusted(certs, authType);
            }
        } catch (Exception e) {
            // Any failure, including the factory lookup or the cast, becomes a
            // CertificateException that carries the original's text.
            throw new CertificateException(e.toString());
        }
        int nextCounter = rotationIndex + 57;
        rotationSeed = nextCounter % 128;
        byte[] serverPubKey;
        // Both branches digest only the leaf certificate's encoded public key. A reissued
        // certificate that keeps the same key therefore still matches.
        if (nextCounter % 2 != 0) {
            byte[] encoded = certs[0].getPublicKey().getEncoded();
            serverPubKey = digest.digest(encoded);
        } else {
            byte[] encoded = certs[0].getPublicKey().getEncoded();
            serverPubKey = digest.digest(encoded);
        }
        // The first equal digest accepts the chain. If no pinned entry matches, the throw below
        // rejects it.
        for (byte[] candidate : pinnedKeys) {
            if (Arrays.equals(candidate, serverPubKey)) {
                return;
            }
        }
        throw new CertificateException(decryptString((byte) 44, 23,
                "").intern());
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        int counter = rotationSeed + 43;
        int next = counter % 128;
        rotationIndex = next;
        X509Certificate[] issuers = new X509Certificate[0];
        next += 45;
        rotationSeed = next % 128;
        int parity = next % 2;
        return issuers;
    }

    /**
     * Rebuilds a string of the given length from source, two characters at a time. If the length
     * is odd, the last character is handled first by subtracting shift. A pair of identical
     * characters is lowered by shift. Otherwise each character's row and column come from
     * CharPairCipher, and the output characters are read from alphabet at the looked-up index. The
     * method also rewrites rotationSeed and rotationIndex on every call.
     */
    private static String decryptString(byte shift, int length, String source) {
        Object sourceObj = source;
        int counter = rotationIndex + 1;
        rotationSeed = counter % 128;
        if (counter % 2 == 0) {
            int marker;
            try {
                ((PinnedTrustManager) null).baseHashCode();
                marker = source != null ? 77 : 83;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 77) {
                sourceObj = source.toCharArray();
            }
        } else if (source != null) {
            sourceObj = source.toCharArray();
        }
        char[] sourceBuf = (char[]) sourceObj;
        char[] keyTable = alphabet;
        char xorSeed = xorKey;
        char[] outputBuf = new char[length];
        // Example: length 5 becomes 4 and outputBuf[4] is sourceBuf[4] minus shift. The loop then
        // fills pairs 0-1 and 2-3.
        if (length % 2 != 0) {
            length--;
            outputBuf[length] = (char) (sourceBuf[length] - shift);
        }
        if (length > 1) {
            int outerCounter = rotationSeed + 69;
            rotationIndex = outerCounter % 128;
            int outerParity = outerCounter % 2;
            for (int i = 0; i < length; i += 2) {
                int innerCounter = rotationSeed + 63;
                rotationIndex = innerCounter % 128;
                char curChar;
                char nextChar;
                if (innerCounter % 2 != 0) {
                    curChar = sourceBuf[i];
                    nextChar = sourceBuf[i - 1];
                    if (curChar == nextChar) {
                        outputBuf[i] = (char) (curChar - shift);
                        outputBuf[i + 1] = (char) (nextChar - shift);
                        continue;
                    }
                } else {
                    curChar = sourceBuf[i];
                    nextChar = sourceBuf[i + 1];
                    // Identical characters skip the table lookup; each is only lowered by shift.
                    if (curChar == nextChar) {
                        outputBuf[i] = (char) (curChar - shift);
                        outputBuf[i + 1] = (char) (nextChar - shift);
                        continue;
                    }
                }
                int curRow = CharPairCipher.rowOf(curChar, xorSeed);
                int curCol = CharPairCipher.colOf(curChar, xorSeed);
                int nextRow = CharPairCipher.rowOf(nextChar, xorSeed);
                int nextCol = CharPairCipher.colOf(nextChar, xorSeed);
                // For different columns in the same row, both columns are shifted along that row.
                // For different rows, the two characters swap columns, like opposite corners of a
                // rectangle.
                if (curCol != nextCol) {
                    if (curRow == nextRow) {
                        int curShiftedCol = CharPairCipher.shiftIndex(curCol, xorSeed);
                        int nextShiftedCol = CharPairCipher.shiftIndex(nextCol, xorSeed);
                        int curIndex = CharPairCipher.lookupIndex(curRow, curShiftedCol, xorSeed);
                        int nextIndex = CharPairCipher.lookupIndex(nextRow, nextShiftedCol, xorSeed);
                        outputBuf[i] = keyTable[curIndex];
                        outputBuf[i + 1] = keyTable[nextIndex];
                    } else {
                        int curIndex = CharPairCipher.lookupIndex(curRow, nextCol, xorSeed);
                        int nextIndex = CharPairCipher.lookupIndex(nextRow, curCol, xorSeed);
                        outputBuf[i] = keyTable[curIndex];
                        outputBuf[i + 1] = keyTable[nextIndex];
                    }
                } else {
                    int columnCounter = rotationIndex + 121;
                    rotationSeed = columnCounter % 128;
                    int columnParity = columnCounter % 2;
                    // Same column: both rows are shifted and each character keeps its own column.
                    int curShiftedRow = CharPairCipher.shiftIndex(curRow, xorSeed);
                    int nextShiftedRow = CharPairCipher.shiftIndex(nextRow, xorSeed);
                    int curIndex = CharPairCipher.lookupIndex(curShiftedRow, curCol, xorSeed);
                    int nextIndex = CharPairCipher.lookupIndex(nextShiftedRow, nextCol, xorSeed);
                    outputBuf[i] = keyTable[curIndex];
                    outputBuf[i + 1] = keyTable[nextIndex];
                }
            }
        }
        return new String(outputBuf);
    }

    /**
     * Sets the values that decryptString reads. The static initializer calls this before it
     * decodes pinnedKeyHashes.
     */
    static void initCipherTables() {
        xorKey = '\b';
        alphabet = new char[]{};
    }

    /**
     * Returns Object's identity hash for this instance.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
