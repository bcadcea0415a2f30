/*
 * STAND-IN (part of the backend replacement, see StubServer): inspections and signatures: a vehicle's recorded
 * damages, saving an inspection's photos (all of them, and the damaged ones one by one), the damage, customer and
 * extra signatures the location asks for, and the photo/video store the upload services put files in, in place of
 * S3 (path-style: PUT/GET /{bucket}/{clientId}/{file}, bucket "RCDamagesDetailImages"; the body may be
 * aws-chunked; the ETag is the MD5 of the content). Tables: damages, inspections, damageSignatures, signatureSetups,
 * signatures, validationImages, s3Objects.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Api.blank;
import static stubserver.Api.fail;
import static stubserver.Api.id;
import static stubserver.Api.integer;
import static stubserver.Api.obj;
import static stubserver.Api.ok;
import static stubserver.Api.secured;
import static stubserver.Api.str;

final class DamageRoutes {
    static final String S3_OBJECT = "RCDamagesDetailImages/{clientId}/{file}";

    private DamageRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        Api.resolveDates(store, "damages", "Date");

        // The vehicle's damages, newest first (of one rental when AgreementId is given); images stored here get this
        // server's address.
        secured(s, "POST", "api/Damage/GetVehicleDamage", req -> {
            JsonObject b = Api.body(req);
            Integer vehicleId = integer(b, "VehicleId"), rentalId = id(b, "AgreementId");
            if (Api.row(store, "vehicles", "VehicleId", vehicleId) == null) return fail("Vehicle not found");
            return ok("Result", store.where("damages", d -> Store.same(integer(d, "VehicleId"), vehicleId)
                    && (rentalId == null || Store.same(integer(d, "AgreementId"), rentalId))).stream()
                    .sorted(Comparator.comparing((JsonObject d) -> String.valueOf(Api.parse(str(d, "Date")))).reversed())
                    .map(d -> obj("AgreementId", integer(d, "AgreementId"), "ReservationId", integer(d, "ReservationId"),
                            "DamageImage", url(s, str(d, "DamageImage")), "ImageNumber", integer(d, "ImageNumber"), "Date", str(d, "Date"),
                            "ImageDescription", str(d, "ImageDescription"))).collect(Collectors.toList()));
        });

        // The whole inspection (check-out or, with IsChecked "yes", check-in).
        secured(s, "POST", "api/Damage/MobileAgentSaveReportedDamages", req -> {
            JsonObject b = Api.body(req);
            String invalid = inspection(store, b);
            if (invalid != null) return fail(invalid);
            JsonObject row = b.deepCopy();
            row.addProperty("IsCheckIn", "yes".equalsIgnoreCase(str(b, "IsChecked")));
            row.addProperty("Date", Api.now());
            store.insert("inspections", "InspectionId", row);
            return ok();
        });

        // The damaged photos: each becomes a damage on the vehicle's record.
        secured(s, "POST", "api/Damage/MobileAgentSaveReportedDamagesOneByOne", req -> {
            JsonObject b = Api.body(req);
            String invalid = inspection(store, b);
            if (invalid != null) return fail(invalid);
            for (JsonElement e : b.getAsJsonArray("MobileAgentReportedDamageImages")) {
                JsonObject image = e.getAsJsonObject();
                store.insert("damages", "DamageId", obj("VehicleId", integer(b, "VehicleId"), "AgreementId", id(b, "AgreementId"),
                        "ReservationId", id(b, "ReservationId"), "CustomerId", integer(b, "CustomerId"), "ImageNumber", integer(image, "ImageNumber"),
                        "DamageImage", str(image, "ReportedDamageImage"), "ImageDescription", str(image, "ImageDescription"),
                        "IsCheckIn", "yes".equalsIgnoreCase(str(b, "IsChecked")), "Date", Api.now()));
            }
            return ok();
        });

        secured(s, "POST", "api/Damage/SaveDamageSignature", req -> {
            JsonObject b = Api.body(req);
            if (blank(str(b, "DamageSignatureImage"))) return fail("The signature is empty.");
            if (booking(store, id(b, "AgreementID"), id(b, "ReservationID")) == null) return fail("Reservation or rental not found");
            store.insert("damageSignatures", "DamageSignatureId", with(b, "Date", Api.now()));
            return ok();
        });

        // The extra signatures the location asks for that the reservation doesn't have yet.
        secured(s, "POST", "api/Damage/GetSignatureSetups", req -> {
            JsonObject b = Api.body(req);
            Integer locationId = integer(b, "LocationId"), reservationId = id(b, "ReservationId");
            List<Integer> signed = store.where("signatures", g -> Store.same(integer(g, "ReservationId"), reservationId)).stream()
                    .map(g -> integer(g, "SignatureSetupId")).collect(Collectors.toList());
            return ok("SignatureSetup", store.where("signatureSetups", g -> Api.admits(store, g, locationId)
                    && !signed.contains(integer(g, "SignatureSetupId"))).stream()
                    .map(g -> obj("SignatureSetupId", integer(g, "SignatureSetupId"), "SignatureName", str(g, "SignatureName"))).collect(Collectors.toList()));
        });

        secured(s, "POST", "api/Damage/SaveSignature", req -> {
            JsonObject b = Api.body(req);
            Integer reservationId = id(b, "ReservationId");
            if (Api.row(store, "reservations", "ReservationId", reservationId) == null) return fail("Reservation not found");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.has("Signatures") && b.get("Signatures").isJsonArray() ? b.getAsJsonArray("Signatures") : new JsonArray()) {
                JsonObject g = e.getAsJsonObject();
                if (Api.row(store, "signatureSetups", "SignatureSetupId", integer(g, "SignatureSetupId")) == null) return fail("Unknown signature");
                if (blank(str(g, "SignatureImage"))) return fail("A signature is empty.");
                rows.add(obj("ReservationId", reservationId, "SignatureSetupId", integer(g, "SignatureSetupId"),
                        "SignatureImage", str(g, "SignatureImage"), "Date", Api.now()));
            }
            if (rows.isEmpty()) return fail("No signature was sent.");
            rows.forEach(r -> store.insert("signatures", "SignatureId", r));
            return ok();
        });

        // The renter's signature (and card/licence images) taken at check-out or check-in.
        secured(s, "POST", "api/Damage/SaveCustomerValidationImages", req -> {
            JsonObject b = Api.body(req);
            if (blank(str(b, "Signature"))) return fail("The signature is empty.");
            if (booking(store, id(b, "AgreementId"), id(b, "ReservationId")) == null) return fail("Reservation or rental not found");
            store.insert("validationImages", "ValidationImageId", with(b, "Date", Api.now()));
            return ok();
        });

        // Requests here carry no credential or signature check. S3 refuses an unsigned or wrongly
        // signed request to a private bucket, and it checks the x-amz-content-sha256 value against
        // the payload; this stub does neither.
        s.route("PUT", S3_OBJECT, req -> {
            byte[] data = isChunked(req) ? unchunk(req.body) : req.body;
            String key = req.path;
            store.table("s3Objects").removeIf(o -> key.equals(str(o, "Key")));
            String etag = hex(MessageDigest.getInstance("MD5").digest(data));
            store.table("s3Objects").add(obj("Key", key, "ContentType", req.header("Content-Type"), "Size", data.length,
                    "ETag", etag, "Data", Base64.getEncoder().encodeToString(data)));
            return new StubServer.Reply(200, new byte[0], "application/xml").header("ETag", "\"" + etag + "\"");
        });

        s.route("GET", S3_OBJECT, req -> {
            JsonObject o = store.find("s3Objects", "Key", req.path);
            // The error body holds only the code. S3 also sends Message, Key, RequestId and
            // HostId.
            if (o == null) return new StubServer.Reply(404, "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8), "application/xml");
            String type = str(o, "ContentType");
            return new StubServer.Reply(200, Base64.getDecoder().decode(str(o, "Data")), type == null ? "application/octet-stream" : type)
                    .header("ETag", "\"" + str(o, "ETag") + "\"");
        });
    }

    /** An error text when the inspection has no images or no known vehicle, else null. */
    private static String inspection(Store store, JsonObject b) {
        if (!b.has("MobileAgentReportedDamageImages") || !b.get("MobileAgentReportedDamageImages").isJsonArray()
                || b.getAsJsonArray("MobileAgentReportedDamageImages").size() == 0) return "No images were sent.";
        return Api.row(store, "vehicles", "VehicleId", integer(b, "VehicleId")) == null ? "Vehicle not found" : null;
    }

    private static JsonObject booking(Store store, Integer rentalId, Integer reservationId) {
        return rentalId != null ? Api.row(store, "rentals", "RentalID", rentalId) : Api.row(store, "reservations", "ReservationId", reservationId);
    }

    private static JsonObject with(JsonObject b, String key, String value) {
        JsonObject row = b.deepCopy();
        row.addProperty(key, value);
        return row;
    }

    /** A stored object's path as an address on this server; full addresses stay as they are. */
    static String url(StubServer s, String path) {
        return path == null || path.contains("://") ? path : s.baseUrl() + path.replaceFirst("^/+", "");
    }

    private static boolean isChunked(StubServer.Request req) {
        String encoding = req.header("Content-Encoding"), sha = req.header("x-amz-content-sha256");
        return (encoding != null && encoding.contains("aws-chunked")) || (sha != null && sha.startsWith("STREAMING-"));
    }

    /** The payload of an aws-chunked body ("<hex size>;chunk-signature=...\r\n<data>\r\n" ... "0;...\r\n\r\n"). */
    static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int eol = at;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) eol++;
            String header = new String(body, at, eol - at, StandardCharsets.ISO_8859_1);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            at = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) b.append(String.format("%02x", x));
        return b.toString();
    }
}
