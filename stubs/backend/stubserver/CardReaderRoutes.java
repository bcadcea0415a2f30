/*
 * STAND-IN (part of the backend replacement, see StubServer): the card-reader payment service behind the client's
 * Payment/Magensa* routes. It checks the payment account (the agent's user name and password for the client),
 * decrypts the reader's card data (the key comes from the reader's key serial number and the base key the reader
 * stand-in carries), checks the card (number, expiry) and, for a chip card, that the amount is the one the chip
 * signed, then approves or declines a sale or an authorisation. The booking itself is paid by the app's
 * api/Quote/SaveMobileChipTransaction afterwards. Table: gatewayTransactions.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.Api.number;
import static stubserver.Api.obj;
import static stubserver.Api.secured;
import static stubserver.Api.str;

final class CardReaderRoutes {
    /** The base key of the test readers (the ANSI X9.24 test key). */
    private static final String BASE_KEY = "0123456789ABCDEFFEDCBA9876543210";

    private CardReaderRoutes() {
    }

    static void register(StubServer s) {
        secured(s, "POST", "Payment/MagensaCardSwipePayment", req -> swipe(s.store, Api.body(req), "Sale"));
        secured(s, "POST", "Payment/MagensaCardSwipeAuth", req -> swipe(s.store, Api.body(req), "Auth"));
        secured(s, "POST", "Payment/MagensaEMVSREDPayment", req -> chip(s.store, Api.body(req), "Sale"));
        secured(s, "POST", "Payment/MagensaEMVSREDAuth", req -> chip(s.store, Api.body(req), "Auth"));
    }

    private static JsonObject swipe(Store store, JsonObject b, String kind) {
        String problem = account(store, b);
        if (problem != null) return decline(problem);
        String track2 = decrypt(str(b, "KSN"), str(b, "Track2"));
        if (track2 == null || !track2.matches(";\\d{12,19}=\\d{4}.*\\?")) return decline("The card data could not be read.");
        String pan = track2.substring(1, track2.indexOf('='));
        String masked = str(b, "Track2decrypted") != null ? str(b, "Track2decrypted") : str(b, "Track2Decrypted");
        if (masked == null || !masked.contains(pan.substring(pan.length() - 4))) return decline("The card data does not match the swiped card.");
        String expiry = track2.substring(track2.indexOf('=') + 1, track2.indexOf('=') + 5);
        return approve(store, b, kind, "Swipe", pan, expiry, number(b, "Amount"));
    }

    private static JsonObject chip(Store store, JsonObject b, String kind) {
        String problem = account(store, b);
        if (problem != null) return decline(problem);
        String encrypted = str(b, "EncryptedData");
        String emvData = str(b, "EMVSREDData");
        if (encrypted == null || emvData == null || !emvData.toUpperCase().contains(encrypted.toUpperCase())) {
            return decline("The chip data is incomplete.");
        }
        byte[] plain = decryptBytes(str(b, "KSN"), encrypted);
        Map<Integer, byte[]> emv = plain == null ? null : tlv(plain);
        if (emv == null || !emv.containsKey(0x5A) || !emv.containsKey(0x5F24) || !emv.containsKey(0x9F02)) {
            return decline("The chip data could not be read.");
        }
        String pan = hex(emv.get(0x5A)).replace("F", "");
        String expiry = hex(emv.get(0x5F24)).substring(0, 4);
        long signedCents = Long.parseLong(hex(emv.get(0x9F02)));
        double amount = number(b, "Amount");
        if (signedCents != Math.round(amount * 100)) return decline("The amount is not the one the card approved.");
        return approve(store, b, kind, "Chip", pan, expiry, amount);
    }

    /** Null when the payment account is the agent's for this client, else the reason it is refused. */
    private static String account(Store store, JsonObject b) {
        JsonObject user = store.find("users", "Email", str(b, "UserName"));
        if (user == null || !String.valueOf(str(user, "Password")).equals(str(b, "Password"))
                || !Store.same(str(user, "ClientID"), str(b, "ClientID"))) {
            return "The payment account's user name or password is wrong.";
        }
        return null;
    }

    private static JsonObject approve(Store store, JsonObject b, String kind, String entry, String pan, String expiryYymm, double amount) {
        if (amount <= 0) return decline("The amount must be more than zero.");
        if (!luhn(pan)) return decline("The card number is not valid.");
        YearMonth expiry = YearMonth.of(2000 + Integer.parseInt(expiryYymm.substring(0, 2)), Integer.parseInt(expiryYymm.substring(2, 4)));
        if (expiry.isBefore(YearMonth.now())) return decline("The card has expired.");
        JsonObject t = store.insert("gatewayTransactions", "TransactionCode", obj("Kind", kind, "Entry", entry,
                "CardLast4", pan.substring(pan.length() - 4), "Amount", Api.round(amount), "Reference", str(b, "TransactionID"),
                "PayDetail", str(b, "PayDetail"), "ClientID", str(b, "ClientID"), "UserName", str(b, "UserName"), "Date", Api.now()));
        String authorization = String.format("%06d", Math.floorMod((pan + amount + str(t, "TransactionCode")).hashCode(), 1_000_000));
        t.addProperty("AuthorizationCode", authorization);
        return obj("StatusInfo", obj("StatusCode", "0", "Description", "Approved"), "AuthorizationCode", authorization,
                "TransactionCode", str(t, "TransactionCode"));
    }

    private static JsonObject decline(String reason) {
        return obj("StatusInfo", obj("StatusCode", "1", "Description", reason), "AuthorizationCode", null, "TransactionCode", null);
    }

    private static boolean luhn(String pan) {
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String decrypt(String ksnHex, String dataHex) {
        byte[] plain = decryptBytes(ksnHex, dataHex);
        return plain == null ? null : new String(plain, StandardCharsets.US_ASCII);
    }

    /** 3DES-CBC (zero IV) with the reader's transaction key, ISO 9797-1 padding removed; null when it fails. */
    private static byte[] decryptBytes(String ksnHex, String dataHex) {
        if (Api.blank(ksnHex) || Api.blank(dataHex) || dataHex.length() % 16 != 0) return null;
        try {
            // The transaction key here is a SHA-256 of the base key and the KSN, cut to 16 bytes
            // and widened to 24 by repeating the first 8 (K1 K2 K1). This is not the ANSI X9.24
            // DUKPT key derivation, so only data encrypted with this same hash key will decrypt
            // here.
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(bytes(BASE_KEY));
            sha.update(bytes(ksnHex));
            byte[] key16 = Arrays.copyOf(sha.digest(), 16);
            byte[] key24 = Arrays.copyOf(key16, 24);
            System.arraycopy(key16, 0, key24, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key24, "DESede"), new IvParameterSpec(new byte[8]));
            byte[] padded = cipher.doFinal(bytes(dataHex));
            int end = padded.length - 1;
            while (end >= 0 && padded[end] == 0) end--;
            return end >= 0 && padded[end] == (byte) 0x80 ? Arrays.copyOf(padded, end) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The BER-TLV objects of EMV data, by tag; null when malformed. */
    private static Map<Integer, byte[]> tlv(byte[] data) {
        Map<Integer, byte[]> objects = new LinkedHashMap<>();
        int i = 0;
        while (i < data.length) {
            int tag = data[i++] & 0xFF;
            if ((tag & 0x1F) == 0x1F) {
                do {
                    if (i >= data.length) return null;
                    tag = (tag << 8) | (data[i] & 0xFF);
                } while ((data[i++] & 0x80) != 0);
            }
            if (i >= data.length) return null;
            int length = data[i++] & 0xFF;
            if (length == 0x81 && i < data.length) length = data[i++] & 0xFF;
            if (i + length > data.length) return null;
            objects.put(tag, Arrays.copyOfRange(data, i, i + length));
            i += length;
        }
        return objects;
    }

    private static byte[] bytes(String hex) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < hex.length(); i += 2) out.write(Integer.parseInt(hex.substring(i, i + 2), 16));
        return out.toByteArray();
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02X", b & 0xFF));
        return out.toString();
    }
}
