package com.syvivia.mobile.android.mtlib;

import java.nio.charset.StandardCharsets;

/**
 * Formats reader data for logs and text fields.
 */
public class MTParser {

    /** Upper-case hex, two digits per byte, no separators; an empty string for null. */
    public static String getHexString(byte[] data) {
        // Null gives an empty string rather than an exception.
        if (data == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * The ASCII text in data[offset, offset + len), ending at the first NUL byte; an empty string
     * when the range lies outside the data.
     */
    public static String getTextString(byte[] data, int offset, int len) {
        // Null data, a negative offset or length, or a range past the end gives an empty string
        // instead of an exception.
        if (data == null || offset < 0 || len < 0 || offset + len > data.length) {
            return "";
        }
        int end = offset;
        // Stops at the first NUL inside the range: bytes 41 42 00 43 with len 4 give "AB".
        while (end < offset + len && data[end] != 0) {
            end++;
        }
        return new String(data, offset, end - offset, StandardCharsets.US_ASCII);
    }
}
