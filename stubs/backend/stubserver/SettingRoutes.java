/*
 * STAND-IN (part of the backend replacement, see StubServer): locations and the company's lists (currency, local
 * time, countries, states, companies, pay methods, minimum age, agreement forms, return statuses).
 * Tables: locations, countries, states, companies, payMethods, agreementForms, returnStatuses.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Api.fail;
import static stubserver.Api.integer;
import static stubserver.Api.obj;
import static stubserver.Api.ok;
import static stubserver.Api.secured;
import static stubserver.Api.str;

final class SettingRoutes {
    private SettingRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;

        // The locations of the agent's company: main locations (OwningLocationId 0) and their branches.
        secured(s, "POST", "api/Location/MobileAgentGetLocations", req -> {
            JsonObject user = store.find("users", "Email", str(Api.body(req), "AdminId"));
            if (user == null) return fail("User not found");
            return ok("LocationsResult", store.where("locations", l -> Store.same(str(l, "ClientID"), str(user, "ClientID"))).stream()
                    .map(l -> Views.location(store, integer(l, "LocationId"))).collect(Collectors.toList()));
        });

        secured(s, "GET", "api/Setting/GetCurrencySymbol", req -> {
            JsonObject location = Api.location(store, Api.id(req.query.get("locationId")));
            if (location == null) return fail("Location not found");
            JsonObject reply = ok();
            reply.addProperty("Symbol", str(location, "CurrencySymbol"));
            return reply;
        });

        // The location's clock, in its own time zone (the server's when it names none).
        secured(s, "GET", "api/Setting/GetLocationCurrentDateTime", req -> {
            JsonObject location = Api.location(store, Api.id(req.query.get("locationId")));
            if (location == null) return fail("Location not found");
            String zone = str(location, "TimeZone");
            return ok("Result", Api.format(ZonedDateTime.now(zone == null ? ZoneId.systemDefault() : ZoneId.of(zone)).toLocalDateTime()));
        });

        secured(s, "GET", "api/Setting/GetMinimumAge", req -> {
            JsonObject location = Api.location(store, Api.id(req.query.get("locationId")));
            return location == null ? fail("Location not found") : ok("Result", integer(location, "MinimumAge", 18));
        });

        secured(s, "GET", "api/Setting/GetCountries", req -> ok("CountriesList", store.table("countries")));
        secured(s, "GET", "api/Setting/GetStates", req -> ok("StatesList", store.table("states")));
        secured(s, "GET", "api/Setting/GetPayMethods", req -> ok("GetPayMethodsResult", store.table("payMethods")));
        secured(s, "GET", "api/Company/GetCompanies", req -> ok("Result", store.table("companies")));

        secured(s, "POST", "api/Location/GetAgreementForms", req ->
                ok("Result", agreementForms(store, integer(Api.body(req), "LocationId"))));

        secured(s, "POST", "api/Rental/MobileAgentGetAvailableReturnStatus", req -> {
            Integer locationId = integer(Api.body(req), "LocationId");
            if (Api.location(store, locationId) == null) return fail("Location not found");
            return ok("Result", store.where("returnStatuses", r -> Api.admits(store, r, locationId)).stream()
                    .map(r -> obj("Description", str(r, "Description"))).collect(Collectors.toList()));
        });
    }

    /** The active agreement forms offered at a location (or at its main location). */
    static List<JsonObject> agreementForms(Store store, Integer locationId) {
        return store.where("agreementForms", f -> "true".equalsIgnoreCase(str(f, "IsActive"))
                && (str(f, "LocationId") == null || Store.same(integer(f, "LocationId"), locationId)
                || Store.same(integer(f, "LocationId"), Api.mainOf(store, locationId))));
    }
}
