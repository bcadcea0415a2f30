/*
 * STAND-IN (part of the backend replacement, see StubServer): rental agreements. Each check-out, check-in,
 * additional driver or modification issues an agreement (table "agreementSigns") on the chosen agreement form (the
 * location's default when none): a PDF (bytes in the reply) for PDF forms, else an HTML page; both are served at
 * GET api/Rental/Contract/{agreementSignId}. The app uploads the signed PDF back, and asks for it to be e-mailed
 * (recorded in "sentEmails").
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.Api.fail;
import static stubserver.Api.integer;
import static stubserver.Api.obj;
import static stubserver.Api.ok;
import static stubserver.Api.secured;
import static stubserver.Api.str;

final class ContractRoutes {
    private ContractRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;

        secured(s, "POST", "api/Rental/MobileAgentGenerateContract", req -> {
            JsonObject b = Api.body(req);
            JsonObject rental = Api.row(store, "rentals", "RentalID", integer(b, "RentalId"));
            if (rental == null) return fail("Rental not found");
            int type = integer(b, "ActionType", 0);
            JsonObject c = issue(s, rental, Api.id(b, "AgreementFormId"), type == 2 ? "Additional driver" : type == 4 ? "Modification" : "Contract");
            return ok("GenerateContractResult", obj("ContractUrl", c.get("ContractUrl"), "ContractUrlByte", c.get("ContractUrlByte"),
                    "AgreementSignId", c.get("AgreementSignId"), "ContractType", c.get("ContractType")));
        });

        // The agreement as the contract screen (WebView, printing) loads it: the signed PDF once uploaded.
        s.route("GET", "api/Rental/Contract/{agreementSignId}", req -> {
            JsonObject sign = Api.row(store, "agreementSigns", "AgreementSignId", Api.id(req.pathParams.get("agreementSignId")));
            JsonObject rental = sign == null ? null : Api.row(store, "rentals", "RentalID", integer(sign, "RentalId"));
            if (rental == null) return StubServer.Reply.text(404, "No such agreement");
            JsonObject form = Api.row(store, "agreementForms", "AgreementFormId", integer(sign, "AgreementFormId"));
            if (!"PDF".equalsIgnoreCase(str(form, "LayOutType"))) {
                return new StubServer.Reply(200, html(store, rental, sign).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            String signed = str(rental, "SignedContractPdf");
            return new StubServer.Reply(200, signed != null ? Base64.getDecoder().decode(signed) : pdf(store, rental, sign), "application/pdf");
        });

        secured(s, "POST", "api/Rental/MobileAgentSaveRentalAgreement", req -> {
            JsonObject b = Api.body(req);
            JsonObject rental = Api.row(store, "rentals", "RentalID", integer(b, "AgreementId"));
            if (rental == null) return fail("Rental not found");
            JsonElement file = b.get("FileAsBytes");
            byte[] bytes = file == null || !file.isJsonArray() ? new byte[0] : StubServer.GSON.fromJson(file, byte[].class);
            if (!new String(bytes, 0, Math.min(4, bytes.length), StandardCharsets.ISO_8859_1).equals("%PDF")) return fail("The file is not a PDF.");
            rental.addProperty("SignedContractPdf", Base64.getEncoder().encodeToString(bytes));
            return ok();
        });

        secured(s, "POST", "api/Rental/SendSignedContractEmail", req -> {
            JsonObject b = Api.body(req);
            JsonObject sign = Api.row(store, "agreementSigns", "AgreementSignId", integer(b, "AgreementSignID"));
            if (sign == null || !Store.same(integer(sign, "RentalId"), integer(b, "AgreementID"))) return fail("Agreement not found");
            JsonObject rental = Api.row(store, "rentals", "RentalID", integer(sign, "RentalId"));
            JsonObject customer = Api.row(store, "customers", "CustomerId", integer(rental, "CustomerId"));
            if (customer == null || Api.blank(str(customer, "Email"))) return fail("The customer has no e-mail address.");
            store.insert("sentEmails", "EmailId", obj("To", str(customer, "Email"), "Subject", "Your rental agreement " + str(rental, "RANumber"),
                    "RentalId", integer(rental, "RentalID"), "AgreementSignId", integer(sign, "AgreementSignId"), "Date", Api.now(),
                    "Link", s.baseUrl() + "api/Rental/Contract/" + integer(sign, "AgreementSignId")));
            return ok();
        });
    }

    /** Records an agreement for the rental and returns ContractUrl, ContractType, ContractUrlByte and AgreementSignId. */
    static JsonObject issue(StubServer s, JsonObject rental, Integer formId, String action) {
        JsonObject form = Api.row(s.store, "agreementForms", "AgreementFormId", formId);
        if (form == null) {
            List<JsonObject> forms = SettingRoutes.agreementForms(s.store, integer(rental, "PickUpLocationId"));
            form = forms.stream().filter(f -> "true".equalsIgnoreCase(str(f, "IsDefault"))).findFirst().orElse(forms.isEmpty() ? null : forms.get(0));
        }
        JsonObject sign = s.store.insert("agreementSigns", "AgreementSignId", obj("RentalId", integer(rental, "RentalID"),
                "AgreementFormId", integer(form, "AgreementFormId"), "Action", action, "Date", Api.now()));
        boolean pdf = "PDF".equalsIgnoreCase(str(form, "LayOutType"));
        return obj("AgreementSignId", str(sign, "AgreementSignId"), "ContractType", pdf ? "PDF" : "HTML",
                "ContractUrl", s.baseUrl() + "api/Rental/Contract/" + str(sign, "AgreementSignId"),
                "ContractUrlByte", pdf ? pdf(s.store, rental, sign) : null);
    }

    /** The agreement's text: parties, vehicle, period and readings (the charges follow it). */
    static List<String> lines(Store store, JsonObject rental, JsonObject sign) {
        JsonObject form = Api.row(store, "agreementForms", "AgreementFormId", integer(sign, "AgreementFormId"));
        JsonObject customer = Api.row(store, "customers", "CustomerId", integer(rental, "CustomerId"));
        JsonObject driver = Api.row(store, "customers", "CustomerId", integer(rental, "AdditionalDriverId"));
        JsonObject vehicle = Api.row(store, "vehicles", "VehicleId", integer(rental, "VehicleId"));
        JsonObject from = Api.location(store, integer(rental, "PickUpLocationId")), to = Api.location(store, integer(rental, "DropOffLocationId"));
        return new ArrayList<>(List.of(
                form == null ? "Rental Agreement" : v(str(form, "AgreementFormName")),
                "Agreement " + v(str(rental, "RANumber")) + " - " + v(str(sign, "Action")) + " - " + v(str(sign, "Date")),
                "Renter: " + v(str(customer, "FirstName")) + " " + v(str(customer, "LastName")) + ", licence " + v(str(customer, "LicenseNumber")),
                "Additional driver: " + (driver == null ? "none" : v(str(driver, "FirstName")) + " " + v(str(driver, "LastName"))),
                "Vehicle: " + v(str(vehicle, "AssignedId")) + " " + v(str(vehicle, "MakeName")) + " " + v(str(vehicle, "ModelName"))
                        + " (" + v(str(vehicle, "PlateNumber")) + ")",
                "Pick-up: " + v(str(from, "LocationName")) + ", " + v(str(rental, "PickUpDateTime")),
                "Drop-off: " + v(str(to, "LocationName")) + ", " + v(str(rental, "DropOffDateTime")),
                "Odometer out " + v(str(rental, "OdometerOut")) + ", fuel out " + v(str(rental, "FuelOut")) + "/16"
                        + (rental.has("OdometerIn") ? "; odometer in " + v(str(rental, "OdometerIn")) + ", fuel in " + v(str(rental, "FuelIn")) + "/16" : ""),
                "PO " + v(str(rental, "PONumber")) + ", RO " + v(str(rental, "RONumber"))));
    }

    private static String v(String s) {
        return s == null ? "-" : s;
    }

    private static byte[] pdf(Store store, JsonObject rental, JsonObject sign) {
        List<String> lines = lines(store, rental, sign);
        lines.add("Charges:");
        Quotes.of(store, rental).rows.forEach(e -> {
            JsonObject r = e.getAsJsonObject();
            lines.add("  " + str(r, "Charge") + "  " + v(str(r, "Total") != null ? str(r, "Total") : str(r, "Rate")));
        });
        return pdf(lines);
    }

    private static String html(Store store, JsonObject rental, JsonObject sign) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Agreement ")
                .append(v(str(rental, "RANumber"))).append("</title></head><body>");
        List<String> lines = lines(store, rental, sign);
        b.append("<h2>").append(escape(lines.get(0))).append("</h2>");
        for (String line : lines.subList(1, lines.size())) b.append("<p>").append(escape(line)).append("</p>");
        return b.append(Quotes.of(store, rental).html()).append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }

    /** A one-page PDF (Helvetica) holding the lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
