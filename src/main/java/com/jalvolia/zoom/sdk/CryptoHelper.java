package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.CharPairCipher;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

abstract class CryptoHelper implements ZoomEncryptStrings {
    private static int stateIndex;
    private static int callCounter = 1;
    private static char[] cipherLetters = {65, 69, 83, 66}; private static char shiftChar = 2; private static String decodeLookup(int iC, String cStr, byte key) {
        stateIndex = (callCounter + 97) % 128;
        char[] operationArray = (cStr == null ? 1 : 0) != 0 ? null : cStr.toCharArray();
        char[] cipherOrder = cipherLetters;
        char shiftKey = shiftChar;
        char[] charbuff = new char[iC];

        boolean lenFalsy = (iC % 2 > 0);
        int lenEven = lenFalsy ? iC - 1 : iC;
        if ((lenFalsy ? 'A' : 0) == 'A') {
            iC--;
            charbuff[iC] = (char) (operationArray[iC] - key);
        }

        if ((lenEven <= 1 ? 7 : '6') == '6') {
            // Read the decoding string two by two
            for (int i = 0; i < lenEven; i += 2) {
                callCounter = (stateIndex + 55) % 128;
                char s1 = operationArray[i];
                char s2 = operationArray[i + 1];

                if (s1 != s2) {
                    int row1 = CharPairCipher.getRow(s1, shiftKey), column1 = CharPairCipher.getColumn(s1, shiftKey),
                            row2 = CharPairCipher.getRow(s2, shiftKey), column2 = CharPairCipher.getColumn(s2, shiftKey);

                    // same column, swap rows
                    if ((column1 == column2 ? 'H' : '_') != '_') { // compare columns, if they are equal ...
                        int column1Swapped = CharPairCipher.shift(row1, shiftKey),
                                column2Swapped = CharPairCipher.shift(row2, shiftKey);
                        char c1 = cipherOrder[CharPairCipher.getIndex(column1Swapped, column1, shiftKey)];
                        char c2 = cipherOrder[CharPairCipher.getIndex(column2Swapped, column2, shiftKey)];
                        charbuff[i] = c1;
                        charbuff[i + 1] = c2;
                        stateIndex = (callCounter + 29) % 128;
                        // same row, swap columns
                    } else {
                        if ((row1 == row2 ? 'J' : '_') == 'J') { // compare rows, if they are equal...
                            int row1Swapped = CharPairCipher.shift(column1, shiftKey),
                                    row2Swapped = CharPairCipher.shift(column2, shiftKey);
                            char c1 = cipherOrder[CharPairCipher.getIndex(row1, row1Swapped, shiftKey)];
                            char c2 = cipherOrder[CharPairCipher.getIndex(row2, row2Swapped, shiftKey)];
                            charbuff[i] = c1;
                            charbuff[i + 1] = c2;
                        } else {
                            // rectangle, swap columns
                            char c1 = cipherOrder[CharPairCipher.getIndex(row1, column2, shiftKey)];
                            char c2 = cipherOrder[CharPairCipher.getIndex(row2, column1, shiftKey)];
                            charbuff[i] = c1;
                            charbuff[i + 1] = c2;
                        }
                    }

                } else {
                    charbuff[i] = (char) (s1 - key);
                    charbuff[i + 1] = (char) (s2 - key);
                    stateIndex = (callCounter + 111) % 128;
                }
            }
        }
        return new String(charbuff);
    }



    protected static byte[] doFinalOrNull(Cipher into, byte[] from) throws Exception {
        stateIndex = (callCounter + 49) % 128;
        byte[] result;
        try {
            result = into.doFinal(from);
        } catch (Exception e) {
            ErrorReporter.logException(e);
            return (null);
        }
        stateIndex = (callCounter + 31) % 128;
        return (result);
    }


    protected static byte[] doFinalOrThrow(Cipher into, byte[] from)
            throws Exception
    {
        stateIndex = (callCounter + 35) % 128;
        byte[] result;
        try {
            result = into.doFinal(from);
        } catch (Exception e) {
            ErrorReporter.logException(e);
            throw e;
        }
        callCounter = (stateIndex + 121) % 128;
        if ((callCounter % 2 == 0 ? 'Z' : ',') != ',') {
            Object obj = null;
            obj.hashCode();
        }
        return (result);
    }

    protected static byte[] generateAesKey(int keyLengthInBits) throws Exception {
        SecureRandom random = new SecureRandom();
        KeyGenerator keyGenerator;
        SecretKey secretKey;
        byte[] output;
        try {
            keyGenerator = KeyGenerator.getInstance(decodeLookup(3, "\u0001\u0000o", (byte) 28).intern());
            keyGenerator.init(keyLengthInBits, random);
            secretKey = keyGenerator.generateKey();
            output = secretKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(BitmapUtils.formatErrorMessage(e.getMessage()));
        }
        stateIndex = (callCounter + 117) % 128;
        return (output);
    }

    protected CryptoHelper() {
    }

}
