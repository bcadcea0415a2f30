/*
 * STAND-IN (part of the backend replacement, see StubServer): customers: search, one customer with its cards,
 * add (optionally with a card), update, add a card, read a driver licence's PDF417 text (AAMVA elements) and keep
 * an uploaded licence photo, and the customer's identity check (api/Yoti/*, with the identity SDK's server; whether
 * a location requires it).
 * Tables: customers, creditCards, customerFiles, barcodes. Cards are checked (Luhn, the
 * brand of the pay method, not expired) and only their last four digits go back.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.Api.blank;
import static stubserver.Api.fail;
import static stubserver.Api.id;
import static stubserver.Api.integer;
import static stubserver.Api.obj;
import static stubserver.Api.ok;
import static stubserver.Api.secured;
import static stubserver.Api.str;

final class CustomerRoutes {
    /** Request field -> customer row field, for add and update. */
    private static final String[][] FIELDS = {{"FirstName", "FirstName"}, {"LastName", "LastName"}, {"Email", "Email"}, {"Address", "Address"},
            {"City", "City"}, {"StateCode", "StateCode"}, {"CountryCode", "CountryCode"}, {"Zip", "Zip"}, {"Phone", "Phone"},
            {"Birthday", "Birthday"}, {"LicenseNumber", "LicenseNumber"}, {"LicenseExpiry", "LicenseExpiry"}, {"IdNumber", "SSN"},
            {"IdType", "IdType"}, {"IdVersion", "AuthorizedIdVersion"}};

    private CustomerRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        identity(s);

        // Customers matching every field given (names and phone by part, the rest exactly).
        secured(s, "POST", "api/Customer/GetCustomers", req -> {
            JsonObject q = Api.body(req);
            Integer customerId = id(q, "CustomerId");
            return ok("Result", store.where("customers", c -> (customerId == null || Store.same(integer(c, "CustomerId"), customerId))
                    && part(str(c, "FirstName"), str(q, "FirstName")) && part(str(c, "LastName"), str(q, "LastName"))
                    && part(digits(str(c, "Phone")), digits(str(q, "Phone"))) && exact(str(c, "LicenseNumber"), str(q, "LicenseNumber"))
                    && exact(str(c, "Email"), str(q, "Email"))).stream()
                    .sorted(Comparator.comparing(c -> str(c, "LastName") + " " + str(c, "FirstName")))
                    .map(c -> obj("CustomerInfo", Views.customerInfo(c))).collect(Collectors.toList()));
        });

        secured(s, "GET", "api/Customer/GetCustomer", req -> {
            JsonObject c = Api.row(store, "customers", "CustomerId", Api.id(req.query.get("customerId")));
            if (c == null) return fail("Customer not found");
            return ok("GetCustomerInfoResult", obj("CustomerInfo", Views.customerInfo(c), "CustomerCreditCards",
                    store.where("creditCards", k -> Store.same(integer(k, "CustomerId"), integer(c, "CustomerId"))).stream()
                            .map(k -> Views.creditCard(store, k)).collect(Collectors.toList())));
        });

        secured(s, "POST", "api/Customer/MobileAgentAddNewCustomer", req -> {
            JsonObject b = Api.body(req);
            JsonObject card = b.has("CustomerCreditCard") && b.get("CustomerCreditCard").isJsonObject() ? b.getAsJsonObject("CustomerCreditCard") : null;
            if (card != null && blank(str(card, "CustomerCreditCardNumber"))) card = null; // the form's card fields left empty
            String invalid = blank(str(b, "FirstName")) || blank(str(b, "LastName")) ? "The first and last name are required."
                    : checkCustomer(store, b, null);
            if (invalid == null && card != null) invalid = checkCard(store, card);
            if (invalid != null) return fail(invalid);
            JsonObject c = obj("IsYoti", false, "CompanyId", id(b, "CompanyId"), "LocationId", integer(b, "LocationId"), "CreatedBy", str(b, "AdminId"));
            for (String[] f : FIELDS) c.add(f[1], Api.tree(str(b, f[0])));
            store.insert("customers", "CustomerId", c);
            if (card != null) addCard(store, card, integer(c, "CustomerId"));
            return ok("AddNewCustomerResult", obj("CustomerID", integer(c, "CustomerId")));
        });

        // Fields the request leaves out (null) keep their value.
        secured(s, "POST", "api/Customer/UpdateCustomer", req -> {
            JsonObject b = Api.body(req);
            JsonObject c = Api.row(store, "customers", "CustomerId", integer(b, "CustomerId"));
            if (c == null) return fail("Customer not found");
            String invalid = checkCustomer(store, b, c);
            if (invalid != null) return fail(invalid);
            for (String[] f : FIELDS) if (str(b, f[0]) != null) c.addProperty(f[1], str(b, f[0]));
            return ok();
        });

        secured(s, "POST", "api/Customer/AddCustomerCreditCard", req -> {
            JsonObject b = Api.body(req);
            if (Api.row(store, "customers", "CustomerId", integer(b, "CustomerId")) == null) return fail("Customer not found");
            String invalid = checkCard(store, b);
            if (invalid != null) return fail(invalid);
            addCard(store, b, integer(b, "CustomerId"));
            return ok();
        });

        // The PDF417 text of a licence (AAMVA data elements) read into the customer form's fields.
        secured(s, "POST", "api/Customer/SaveUnParsedBarcode", req -> {
            Map<String, String> e = aamva(String.valueOf(req.query.get("Barcode")));
            if (!e.containsKey("DAQ")) return fail("The barcode is not a driver licence.");
            Integer customerId = Api.id(req.query.get("CustomerId"));
            store.insert("barcodes", "BarcodeId", obj("CustomerId", customerId, "Barcode", req.query.get("Barcode"), "Date", Api.now()));
            String country = e.getOrDefault("DCG", "");
            return ok("SaveUnparsedBarcodeResult", obj("FirstName", e.getOrDefault("DAC", e.get("DCT")), "LastName", e.get("DCS"),
                    "AddressStreet", e.get("DAG"), "AddressCity", e.get("DAI"), "AddressState", e.get("DAJ"),
                    "AddressZip", e.containsKey("DAK") ? e.get("DAK").substring(0, Math.min(5, e.get("DAK").length())) : null,
                    "IssuingCountry", country.equals("USA") ? "US" : country.equals("CAN") ? "CA" : country,
                    "LicenseNumber", e.get("DAQ"), "BirthDate", isoDate(e.get("DBB")), "ExpiryDate", isoDate(e.get("DBA"))));
        });

        // A multipart upload (part "file") of a licence photo for a customer.
        secured(s, "POST", "api/Uploader/UploadCustomerScannedFile", req -> {
            Integer customerId = Api.id(req.query.get("customerId"));
            if (Api.row(store, "customers", "CustomerId", customerId) == null) return fail("Customer not found");
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(req.header("Content-Type")));
            String body = new String(req.body, StandardCharsets.ISO_8859_1);
            int head = boundary.find() ? body.indexOf("--" + boundary.group(1)) : -1;
            int start = head < 0 ? -1 : body.indexOf("\r\n\r\n", head);
            int end = start < 0 ? -1 : body.indexOf("\r\n--" + boundary.group(1), start + 4);
            if (end < 0) return fail("No file was sent.");
            String headers = body.substring(head, start);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            byte[] data = body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            if (data.length == 0) return fail("The file is empty.");
            store.insert("customerFiles", "FileId", obj("CustomerId", customerId, "FileName", name.find() ? name.group(1) : null,
                    "ContentType", type.find() ? type.group(1) : null, "Size", data.length, "Data", Base64.getEncoder().encodeToString(data),
                    "Date", Api.now()));
            return ok();
        });
    }

    /**
     * The identity check of a customer: a session of the identity SDK's server for the customer (IdentityRoutes), and
     * the text the SDK read from the customer's ID document in that session (DocumentRoutes), which marks the
     * customer as verified.
     */
    private static void identity(StubServer s) {
        Store store = s.store;
        // Whether a location requires the identity check (its YotiRequired flag); open, as the login asks it before
        // the app holds a token.
        s.route("GET", "api/Setting/IsYotiRequired", req -> {
            JsonObject location = Api.location(store, Api.id(req.query.get("locationId")));
            return location == null ? fail("Location not found") : ok("Result", Api.bool(location, "YotiRequired"));
        });
        secured(s, "GET", "api/Yoti/CreateSession", req -> {
            JsonObject token = Api.token(store, req);
            Integer customerId = Api.id(req.query.get("CustomerId"));
            if (!Store.same(req.query.get("ClientId"), str(token, "ClientID"))) return fail("Unknown client");
            if (Api.row(store, "customers", "CustomerId", customerId) == null) return fail("Customer not found");
            JsonObject session = IdentityRoutes.createSession(store, String.valueOf(customerId));
            return ok("Result", obj("SessionId", str(session, "id"), "SessionToken", str(session, "token")));
        });

        secured(s, "GET", "api/Yoti/DocumentDataExtraction", req -> {
            JsonObject session = store.find(IdentityRoutes.SESSIONS, "id", req.query.get("SessionId"));
            if (session == null) return fail("Session not found");
            JsonObject fields = store.where(DocumentRoutes.ID_DOCUMENTS, d -> Store.same(str(d, "sessionId"), str(session, "id"))
                    && d.has("textExtraction") && d.getAsJsonObject("textExtraction").has("document_fields")).stream()
                    .map(d -> d.getAsJsonObject("textExtraction").getAsJsonObject("document_fields")).reduce((x, y) -> y).orElse(null);
            if (fields == null) return fail("No document text was read in this session.");
            JsonObject address = fields.has("structured_postal_address") && fields.get("structured_postal_address").isJsonObject()
                    ? fields.getAsJsonObject("structured_postal_address") : new JsonObject();
            JsonObject customer = Api.row(store, "customers", "CustomerId", Api.id(str(session, "customerId")));
            if (customer != null) customer.addProperty("IsYoti", true);
            JsonObject reply = ok();
            reply.add("TextResult", obj("full_name", str(fields, "full_name"), "family_name", str(fields, "family_name"),
                    "date_of_birth", appDate(str(fields, "date_of_birth")), "document_number", str(fields, "document_number"),
                    "expiration_date", appDate(str(fields, "expiration_date")), "postal_address", obj("address_line1",
                            str(address, "address_line1"), "town_city", str(address, "town_city"), "postal_code", str(address, "postal_code"))));
            return reply;
        });
    }

    /** yyyy-MM-dd... as the app's MM/dd/yyyy; other text as it is. */
    private static String appDate(String d) {
        return d != null && d.matches("\\d{4}-\\d{2}-\\d{2}.*") ? d.substring(5, 7) + "/" + d.substring(8, 10) + "/" + d.substring(0, 4) : d;
    }

    /** An error text for a bad e-mail (taken by another customer) or an expired licence, else null. */
    private static String checkCustomer(Store store, JsonObject b, JsonObject self) {
        String email = str(b, "Email");
        if (!blank(email)) {
            if (!email.contains("@")) return "The e-mail address is not valid.";
            JsonObject other = store.find("customers", "Email", email.trim());
            if (other != null && other != self) return "A customer with this e-mail address already exists.";
        }
        LocalDateTime expiry = Api.parse(str(b, "LicenseExpiry"));
        return expiry != null && expiry.toLocalDate().isBefore(LocalDate.now()) ? "The driver licence has expired." : null;
    }

    /** An error text for a card that fails the Luhn check, doesn't match its pay method's brand or has expired, else null. */
    static String checkCard(Store store, JsonObject card) {
        String number = digits(str(card, "CustomerCreditCardNumber"));
        JsonObject method = card.has("PayMethod") && card.get("PayMethod").isJsonObject() ? card.getAsJsonObject("PayMethod") : null;
        JsonObject known = method == null ? null : Api.row(store, "payMethods", "PayMethodId", integer(method, "PayMethodId"));
        if (known == null && method != null) known = store.find("payMethods", "PayMethod", str(method, "PayMethod"));
        if (known == null) return "Unknown pay method.";
        if (number == null || number.length() < 12 || !luhn(number)) return "The card number is not valid.";
        String brand = BRANDS.get(String.valueOf(str(known, "PayMethod")).toLowerCase());
        if (brand != null && !number.matches(brand)) return "The card number is not a " + str(known, "PayMethod") + " number.";
        int month = integer(card, "ExpiryMonth", 0), year = integer(card, "ExpiryYear", 0);
        if (month < 1 || month > 12) return "The expiry month is not valid.";
        if (YearMonth.of(year < 100 ? 2000 + year : year, month).isBefore(YearMonth.now())) return "The card has expired.";
        card.addProperty("PayMethodId", integer(known, "PayMethodId"));
        return null;
    }

    private static final Map<String, String> BRANDS = Map.of("visa", "4\\d+", "mastercard", "(5[1-5]|2[2-7])\\d+", "amex", "3[47]\\d+",
            "american express", "3[47]\\d+", "discover", "6(011|5)\\d+", "jcb", "35\\d+");

    private static void addCard(Store store, JsonObject card, Integer customerId) {
        int year = integer(card, "ExpiryYear", 0);
        store.insert("creditCards", "CustomerCreditCardId", obj("CustomerId", customerId, "Number", digits(str(card, "CustomerCreditCardNumber")),
                "CardHolderName", str(card, "CardHolderName"), "ExpiryMonth", integer(card, "ExpiryMonth"), "ExpiryYear", year < 100 ? 2000 + year : year,
                "PayMethodId", integer(card, "PayMethodId"), "IsDefault", Api.bool(card, "IsDefault")));
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** The AAMVA data elements of a licence barcode: three-letter element id -> value. */
    static Map<String, String> aamva(String text) {
        Map<String, String> elements = new LinkedHashMap<>();
        for (String line : text.replace("DLDAQ", "\nDAQ").split("[\\r\\n\\x1e]+")) {
            if (line.length() > 3 && line.substring(0, 3).matches("D[A-Z]{2}")) elements.putIfAbsent(line.substring(0, 3), line.substring(3).trim());
        }
        return elements;
    }

    /** MMDDYYYY (US) or YYYYMMDD (Canada) as yyyy-MM-dd. */
    private static String isoDate(String d) {
        if (d == null || !d.matches("\\d{8}")) return null;
        return Integer.parseInt(d.substring(0, 4)) > 1231 ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6)
                : d.substring(4) + "-" + d.substring(0, 2) + "-" + d.substring(2, 4);
    }

    private static boolean part(String value, String wanted) {
        return blank(wanted) || (value != null && value.toLowerCase().contains(wanted.trim().toLowerCase()));
    }

    private static boolean exact(String value, String wanted) {
        return blank(wanted) || (value != null && value.trim().equalsIgnoreCase(wanted.trim()));
    }

    private static String digits(String s) {
        return s == null ? null : s.replaceAll("\\D", "");
    }
}
