/*
 * STAND-IN (part of the backend replacement, see StubServer): the user-login service (MobileUserLogin), the admin
 * login and dashboard settings of the client's server, the activation of a device (code -> token), and the
 * build-version service's per-client message. Tables: users, clients, activationCodes, tokens,
 * defaultDashboardSettings, dashboardSettings (per user), apiInfo.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stubserver.Api.bool;
import static stubserver.Api.fail;
import static stubserver.Api.integer;
import static stubserver.Api.obj;
import static stubserver.Api.ok;
import static stubserver.Api.str;

final class LoginRoutes {
    /** The dashboard settings that place a tile (their Index is a position, -2 when hidden). */
    static final List<String> TILES = List.of("LeavingToday", "ReturningToday", "Search", "Reservations", "Rentals", "RentNow",
            "AddCustomer", "AddReservation", "AddInspection", "AddVehicleExchange", "QuickRent");

    private LoginRoutes() {
    }

    static void register(StubServer s) {
        // The user-login service: checks the credentials and names the client and the client's server.
        s.route("POST", "MobileUserLogin", req -> {
            JsonObject user = user(s.store, Api.body(req));
            if (user == null) {
                return obj("Status", obj("StatusCode", "1", "Description", "Invalid e-mail or password"),
                        "MobileAgentEnabled", false, "ServerName", null, "ClientID", null);
            }
            return obj("Status", obj("StatusCode", "0", "Description", "Success"), "MobileAgentEnabled", bool(user, "MobileAgentEnabled"),
                    "ServerName", s.hostAndPort(), "ClientID", integer(user, "ClientID"));
        });

        s.route("POST", "api/Admin/adminLogin", req -> {
            JsonObject user = user(s.store, Api.body(req));
            String clientId = req.header("ClientId");
            if (user == null || (clientId != null && !Store.same(clientId, str(user, "ClientID")))) {
                JsonObject reply = fail("Invalid e-mail or password");
                reply.add("AdminLoginResult", new JsonObject());
                return reply;
            }
            JsonObject location = Api.location(s.store, integer(user, "LocationId"));
            return ok("AdminLoginResult", obj("Email", str(user, "Email"), "LocationId", integer(user, "LocationId"),
                    "FullName", str(user, "FullName"), "CheckIns", bool(user, "CheckIns"), "DamagesAdd", bool(user, "DamagesAdd"),
                    "LocationName", str(location, "LocationName"), "ProfileImage", str(user, "ProfileImage"),
                    "EnableTAMM", bool(user, "EnableTAMM"), "TAMMUserName", str(user, "TAMMUserName"),
                    "TAMMPassword", str(user, "TAMMPassword"), "Enable3DS", String.valueOf(bool(user, "Enable3DS"))));
        });

        s.route("POST", "api/MobileAgentDashboard/GetMobileAgentDashboardSetting", req -> {
            String email = str(Api.body(req), "AdminId");
            if (s.store.find("users", "Email", email) == null) return fail("User not found");
            return ok("Result", Api.array(settings(s.store, email)));
        });

        // Saves the agent's tiles and switches; settings the company made mandatory keep their value.
        s.route("POST", "api/MobileAgentDashboard/UpdateMobileAgentDashboardSetting", req -> {
            JsonObject body = Api.body(req);
            String email = str(body, "AdminId");
            if (s.store.find("users", "Email", email) == null) return fail("User not found");
            JsonArray items = body.has("MobileAgentDashboardSettings") ? body.getAsJsonArray("MobileAgentDashboardSettings") : new JsonArray();
            List<Integer> positions = new ArrayList<>();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                int index = Api.integer(item, "Index", -2);
                if (TILES.contains(str(item, "Name")) && index >= 0) {
                    if (positions.contains(index)) return fail("Two dashboard items can't share position " + index);
                    positions.add(index);
                }
            }
            for (JsonObject current : settings(s.store, email)) {
                String name = str(current, "Name");
                JsonObject sent = null;
                for (JsonElement e : items) if (Store.same(str(e.getAsJsonObject(), "Name"), name)) sent = e.getAsJsonObject();
                if (sent == null || bool(current, "IsMandatory")) continue;
                JsonObject mine = s.store.where("dashboardSettings", r -> email.equalsIgnoreCase(str(r, "AdminId"))
                        && Store.same(str(r, "Name"), name)).stream().findFirst().orElse(null);
                if (mine == null) s.store.table("dashboardSettings").add(mine = obj("AdminId", email, "Name", name));
                mine.addProperty("Status", str(sent, "Status"));
                mine.addProperty("Index", str(sent, "Index"));
            }
            return ok();
        });

        s.route("GET", "api/MobileAgentDashboard/GetMobileAgentAPIVersion", req -> {
            JsonObject info = s.store.table("apiInfo").get(0);
            return ok("MobileAgentAPIVersionResult", obj("MobileAgentAPIVersion", str(info, "MobileAgentAPIVersion")));
        });

        s.route("GET", "api/Setting/ValidateActivationCode", req ->
                code(s.store, req) == null ? fail("The activation code is not valid.") : ok());

        s.route("GET", "api/Setting/CheckMobileAgentActivationCode", req -> {
            JsonObject code = code(s.store, req);
            if (code == null) return fail("The activation code is not valid.");
            return ok("Result", obj("IsActive", bool(code, "IsActive"), "IsUsedBefore", str(code, "UsedBy") != null));
        });

        // Binds an activation code to the agent and hands out the device's token (the same token again for the
        // agent who already holds the code).
        s.route("POST", "api/Token/MobileAgentLogin", req -> {
            JsonObject body = Api.body(req);
            JsonObject user = user(s.store, body);
            if (user == null) return fail("Invalid e-mail or password");
            JsonObject code = s.store.find("activationCodes", "ActivationCode", str(body, "ActivationCode"));
            if (code == null || !Store.same(str(code, "ClientID"), str(user, "ClientID"))) return fail("The activation code is not valid.");
            if (!bool(code, "IsActive")) return fail("The activation code is not active.");
            String usedBy = str(code, "UsedBy");
            if (usedBy != null && !usedBy.equalsIgnoreCase(str(user, "Email"))) return fail("The activation code is used by another agent.");
            JsonObject token = s.store.where("tokens", t -> Store.same(str(t, "ActivationCode"), str(code, "ActivationCode"))
                    && str(user, "Email").equalsIgnoreCase(str(t, "Email"))).stream().findFirst().orElse(null);
            if (token == null) {
                token = obj("Token", UUID.randomUUID().toString(), "ActivationCode", str(code, "ActivationCode"),
                        "Email", str(user, "Email"), "ClientID", integer(user, "ClientID"));
                s.store.table("tokens").add(token);
                code.addProperty("UsedBy", str(user, "Email"));
            }
            return ok("Result", obj("Token", str(token, "Token"), "OverBooking", bool(user, "AllowOverBooking") ? "Yes" : "No"));
        });

        // The build-version service: a message for the client's agents, or nothing.
        s.route("GET", "api/check/{clientId}", req -> {
            JsonObject client = s.store.find("clients", "ClientID", req.pathParams.get("clientId"));
            String message = client == null ? "Unknown client." : str(client, "BuildMessage");
            return StubServer.Reply.text(200, message == null ? "" : message);
        });
    }

    /** The user with this Email and Password, or null. */
    static JsonObject user(Store store, JsonObject credentials) {
        JsonObject user = store.find("users", "Email", str(credentials, "Email"));
        return user != null && Store.same(str(user, "Password"), str(credentials, "Password")) ? user : null;
    }

    /** The activation code of the query, when it belongs to the client the request comes from. */
    private static JsonObject code(Store store, StubServer.Request req) {
        JsonObject code = store.find("activationCodes", "ActivationCode", req.query.get("activationCode"));
        String clientId = req.header("ClientId");
        return code != null && (clientId == null || Store.same(clientId, str(code, "ClientID"))) ? code : null;
    }

    /** The company's default settings with the agent's own choices laid over them. */
    static List<JsonObject> settings(Store store, String email) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject d : store.table("defaultDashboardSettings")) {
            JsonObject item = obj("Name", str(d, "Name"), "Status", str(d, "Status"), "Index", str(d, "Index"),
                    "IsMandatory", bool(d, "IsMandatory"), "AdminId", email);
            for (JsonObject mine : store.table("dashboardSettings")) {
                if (email.equalsIgnoreCase(str(mine, "AdminId")) && Store.same(str(mine, "Name"), str(d, "Name"))) {
                    if (!bool(d, "IsMandatory")) {
                        if (mine.has("Status")) item.addProperty("Status", str(mine, "Status"));
                        if (mine.has("Index")) item.addProperty("Index", str(mine, "Index"));
                    }
                    if (mine.has("IsMandatory")) item.addProperty("IsMandatory", bool(mine, "IsMandatory"));
                }
            }
            result.add(item);
        }
        return result;
    }
}
