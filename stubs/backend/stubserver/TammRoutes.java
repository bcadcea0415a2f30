/*
 * STAND-IN (part of the backend replacement, see StubServer): the TAMM driving-authorisation service the company's
 * server relays: an OTP "sent" to the driver's mobile (recorded in table "tammOtps", where a test reads it), the
 * authorisation given for the right OTP ("tammAuthorizations") and its cancellation. The TAMM user name and
 * password must be those of an agent with TAMM enabled.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import static stubserver.Api.blank;
import static stubserver.Api.fail;
import static stubserver.Api.obj;
import static stubserver.Api.ok;
import static stubserver.Api.secured;
import static stubserver.Api.str;

final class TammRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private TammRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;

        secured(s, "POST", "api/Tamm/SendOTPSMS", req -> {
            JsonObject b = Api.body(req);
            if (!agent(store, b)) return fail("The TAMM user name or password is wrong.");
            if (blank(str(b, "IdNumber")) || blank(str(b, "MobileNumber"))) return fail("The driver's id number and mobile number are required.");
            String correlationId = UUID.randomUUID().toString();
            store.table("tammOtps").add(obj("CorrelationId", correlationId, "Otp", String.format("%06d", RANDOM.nextInt(1_000_000)),
                    "IdNumber", str(b, "IdNumber"), "MobileNumber", str(b, "MobileNumber"), "IdVersion", str(b, "IdVersion"),
                    "Used", false, "SentAt", Api.now()));
            return ok("Result", correlationId);
        });

        secured(s, "POST", "api/Tamm/DrivingAuthorization", req -> {
            JsonObject b = Api.body(req);
            JsonObject driver = b.has("DriverInfo") && b.get("DriverInfo").isJsonObject() ? b.getAsJsonObject("DriverInfo") : new JsonObject();
            if (!agent(store, driver)) return fail("The TAMM user name or password is wrong.");
            JsonObject otp = store.find("tammOtps", "CorrelationId", str(b, "correlationId"));
            if (otp == null || Api.bool(otp, "Used") || !Store.same(str(otp, "Otp"), str(b, "authenticationCode") == null ? null : str(b, "authenticationCode").trim())) {
                return fail("The OTP is not valid.");
            }
            otp.addProperty("Used", true);
            JsonObject license = b.has("LicenseInfo") && b.get("LicenseInfo").isJsonObject() ? b.getAsJsonObject("LicenseInfo") : new JsonObject();
            JsonObject auth = store.insert("tammAuthorizations", "Id", obj("IdNumber", str(otp, "IdNumber"), "PlateNumber", str(license, "PlateNumber"),
                    "PlateType", str(license, "PlateType"), "FromHijri", str(b, "fromHijri"), "ToHijri", str(b, "toHijri"), "Status", "Active"));
            auth.addProperty("AuthorizationNumber", "TA" + (7000 + Api.integer(auth, "Id")));
            return ok("Result", str(auth, "AuthorizationNumber"));
        });

        secured(s, "POST", "api/Tamm/Cancellation", req -> {
            JsonObject b = Api.body(req);
            JsonObject driver = b.has("DriverInfo") && b.get("DriverInfo").isJsonObject() ? b.getAsJsonObject("DriverInfo") : new JsonObject();
            if (!agent(store, driver)) return fail("The TAMM user name or password is wrong.");
            JsonObject auth = store.find("tammAuthorizations", "AuthorizationNumber", str(b, "authorizationNumber"));
            if (auth == null || !"Active".equals(str(auth, "Status"))) return fail("No active authorisation " + str(b, "authorizationNumber"));
            auth.addProperty("Status", "Cancelled");
            return ok();
        });
    }

    /** Whether TAMMUserName/TAMMPassword are those of an agent with TAMM enabled. */
    private static boolean agent(Store store, JsonObject credentials) {
        return store.table("users").stream().anyMatch(u -> Api.bool(u, "EnableTAMM") && !blank(str(u, "TAMMUserName"))
                && str(u, "TAMMUserName").equals(str(credentials, "TAMMUserName")) && Store.same(str(u, "TAMMPassword"), str(credentials, "TAMMPassword")));
    }
}
