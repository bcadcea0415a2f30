package com.dorrilor.mobileagentpro.ui.payment;

import com.syvivia.mobile.android.mtlib.MTParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The card data the card reader sends for one transaction: BER-TLV objects. Every transaction
 * carries the reader's serial number (DFDF25), the key serial number of its encryption key
 * (DFDF50) and the encryption type (DFDF51). A swipe adds the encrypted tracks (DFDF37, DFDF39,
 * DFDF3B), the encrypted MagnePrint (DFDF52) with its status (DFDF53) and the masked tracks in
 * clear (DFDF30, DFDF31); a chip transaction adds the encrypted EMV data (DFDF59), the card
 * holder's name (5F20) and the masked card number (DFDF4D).
 */
public class CardReaderData {

    static final int DEVICE_SERIAL = 0xDFDF25;
    static final int KSN = 0xDFDF50;
    static final int ENCRYPTION_TYPE = 0xDFDF51;
    static final int TRACK1 = 0xDFDF37;
    static final int TRACK2 = 0xDFDF39;
    static final int TRACK3 = 0xDFDF3B;
    static final int MAGNEPRINT = 0xDFDF52;
    static final int MAGNEPRINT_STATUS = 0xDFDF53;
    static final int MASKED_TRACK1 = 0xDFDF30;
    static final int MASKED_TRACK2 = 0xDFDF31;
    static final int EMV_ENCRYPTED_DATA = 0xDFDF59;
    static final int MASKED_PAN = 0xDFDF4D;
    static final int CARDHOLDER_NAME = 0x5F20;

    private final byte[] raw;
    private final Map<Integer, byte[]> objects = new LinkedHashMap<>();

    /**
     * @throws IllegalArgumentException when the data is not a well-formed list of TLV objects
     */
    public CardReaderData(byte[] data) {
        // Keeps its own copy for getRawHex, so later changes to the caller's array do not alter
        // what is sent.
        raw = data.clone();
        int index = 0;
        while (index < data.length) {
            int tag = data[index++] & 0xFF;
            // When the low five bits are all set, the tag continues: the following bytes are added
            // while their top bit is set. DF DF 25 gives 0xDFDF25, and 5F 20 gives 0x5F20.
            if ((tag & 0x1F) == 0x1F) {
                do {
                    require(index < data.length);
                    tag = (tag << 8) | (data[index] & 0xFF);
                } while ((data[index++] & 0x80) != 0);
            }
            require(index < data.length);
            int length = data[index++] & 0xFF;
            // Above 0x80, the low bits count the length bytes that follow, at most two. For
            // example, 82 01 2C gives a length of 300.
            if (length > 0x80) {
                int count = length & 0x7F;
                require(count <= 2 && index + count <= data.length);
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (data[index++] & 0xFF);
                }
            }
            // The value must fit in what is left of the data. A truncated object fails here
            // instead of reading past the end.
            require(index + length <= data.length);
            byte[] value = new byte[length];
            System.arraycopy(data, index, value, 0, length);
            // A repeated tag keeps the last value, in the first one's place in the order.
            objects.put(tag, value);
            index += length;
        }
        // This check runs only after every object has parsed. It fails on empty data, on a swipe
        // without track 2, and on any data without the key serial number.
        require(objects.containsKey(KSN) && (isChip() || objects.containsKey(TRACK2)));
    }

    private static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("The card reader sent malformed card data");
        }
    }

    /** A chip (EMV) transaction; otherwise a swipe. */
    public boolean isChip() {
        return objects.containsKey(EMV_ENCRYPTED_DATA);
    }

    /** The whole card data in hex, as the payment service takes it for a chip transaction. */
    public String getRawHex() {
        return MTParser.getHexString(raw);
    }

    public String getDeviceSerial() {
        return text(DEVICE_SERIAL);
    }

    public String getKsn() {
        return hex(KSN);
    }

    public String getEncryptionType() {
        return hex(ENCRYPTION_TYPE);
    }

    public String getTrack1() {
        return hex(TRACK1);
    }

    public String getTrack2() {
        return hex(TRACK2);
    }

    public String getTrack3() {
        return hex(TRACK3);
    }

    public String getMagnePrint() {
        return hex(MAGNEPRINT);
    }

    public String getMagnePrintStatus() {
        return hex(MAGNEPRINT_STATUS);
    }

    public String getMaskedTrack1() {
        return text(MASKED_TRACK1);
    }

    public String getMaskedTrack2() {
        return text(MASKED_TRACK2);
    }

    public String getEncryptedData() {
        return hex(EMV_ENCRYPTED_DATA);
    }

    public String getCardholderName() {
        return text(CARDHOLDER_NAME);
    }

    /** The last four digits of the card number, from the masked number or the masked track 2. */
    public String getLastFour() {
        String masked = isChip() ? text(MASKED_PAN) : text(MASKED_TRACK2);
        if (masked == null) {
            return "";
        }
        // A masked track 2 of ";4111********1111=2512..." loses the ';', keeps what comes before
        // '=' and drops the non-digits, leaving "41111111". The result is "1111". Fewer than four
        // digits come back whole.
        String digits = masked.replaceAll("^;", "").split("=")[0].replaceAll("[^0-9]", "");
        return digits.length() >= 4 ? digits.substring(digits.length() - 4) : digits;
    }

    /**
     * Null when the reader did not send the tag.
     */
    private String hex(int tag) {
        byte[] value = objects.get(tag);
        return value == null ? null : MTParser.getHexString(value);
    }

    private String text(int tag) {
        byte[] value = objects.get(tag);
        // Text values are read as US-ASCII and trimmed of surrounding whitespace.
        return value == null ? null : new String(value, StandardCharsets.US_ASCII).trim();
    }
}
