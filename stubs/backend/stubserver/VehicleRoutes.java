/*
 * STAND-IN (part of the backend replacement, see StubServer): the fleet and its prices: vehicle types with their
 * rates for a period, the vehicles at a location (with the status each has for the period), the quick scan of a
 * unit number, the add-ons offered and the quote of a booking. Tables: vehicleTypes, rates, vehicles, addOns.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Api.fail;
import static stubserver.Api.integer;
import static stubserver.Api.obj;
import static stubserver.Api.ok;
import static stubserver.Api.secured;
import static stubserver.Api.str;

final class VehicleRoutes {
    private VehicleRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;

        // Each vehicle type with a vehicle free at the pick-up location for the period, and a quote per rate.
        secured(s, "POST", "api/VehicleType/MobileAgentGetAvailableVehicleTypesAndRates", req -> {
            JsonObject body = Api.body(req);
            Integer pickUp = integer(body, "PickUpLocationId");
            if (Api.location(store, pickUp) == null || Api.location(store, integer(body, "DropOffLocationId")) == null) {
                return fail("Location not found");
            }
            LocalDateTime from = Api.parse(str(body, "PickUpDateTime")), to = Api.parse(str(body, "DropOffDateTime"));
            if (from == null || to == null || !to.isAfter(from)) return fail("The drop-off date must be after the pick-up date.");
            int typeId = integer(body, "VehicleTypeId", 0);
            JsonArray result = new JsonArray();
            for (JsonObject type : store.table("vehicleTypes")) {
                Integer id = integer(type, "VehicleTypeId");
                if (typeId > 0 && id != typeId) continue;
                boolean free = fleet(store, pickUp, id).stream().anyMatch(v -> "Available".equals(status(store, v, from, to)));
                if (!free && typeId <= 0) continue;
                JsonArray quotes = new JsonArray();
                for (JsonObject rate : store.where("rates", r -> Store.same(integer(r, "VehicleTypeId"), id) && Api.admits(store, r, pickUp))) {
                    quotes.add(Quotes.of(store, obj("VehicleTypeId", id, "RateId", integer(rate, "RateId"), "PickUpLocationId", pickUp,
                            "PickUpDateTime", str(body, "PickUpDateTime"), "DropOffDateTime", str(body, "DropOffDateTime"),
                            "LoadDefaultAddOns", true)).dto());
                }
                if (quotes.size() > 0) result.add(obj("VehicleType", type.deepCopy(), "QuoteCalculates", quotes));
            }
            return ok("Result", result);
        });

        secured(s, "POST", "api/Vehicle/MobileAgentGetAvailableVehicles", req -> {
            JsonObject body = Api.body(req);
            Integer pickUp = integer(body, "PickUpLocationId");
            if (Api.location(store, pickUp) == null) return fail("Location not found");
            LocalDateTime from = Api.parse(str(body, "PickUpDateTime")), to = Api.parse(str(body, "DropOffDateTime"));
            return ok("GetAvailableVehicleInfoResult", infos(store, fleet(store, pickUp, Api.id(body, "VehicleTypeId")), from, to));
        });

        // The ids come in the query (0 for "any").
        secured(s, "POST", "api/Vehicle/GetVehicles", req ->
                ok("Vehicles", infos(store, fleet(store, Api.id(req.query.get("pickupLocationId")), Api.id(req.query.get("vehicleTypeId"))), null, null)));

        // A scanned unit number (or plate): the vehicle, and its open rental when it is on rent.
        secured(s, "POST", "api/MobileAgentQuickScan/MobileAgentQuickScan", req -> {
            String code = String.valueOf(str(Api.body(req), "VehicleAssignedId")).trim();
            JsonObject vehicle = store.find("vehicles", "AssignedId", code);
            if (vehicle == null) vehicle = store.find("vehicles", "PlateNumber", code);
            if (vehicle == null) return fail("No vehicle found for " + code);
            Integer vehicleId = integer(vehicle, "VehicleId");
            JsonObject rental = store.where("rentals", r -> "Open".equals(str(r, "Status")) && Store.same(integer(r, "VehicleId"), vehicleId))
                    .stream().findFirst().orElse(null);
            return ok("Result", obj("Vehicle", Views.vehicle(store, vehicleId), "Rental", rental == null ? null : Views.rental(s, rental),
                    "VehicleTypeId", integer(vehicle, "VehicleTypeId")));
        });

        secured(s, "POST", "api/Rate/MobileAgentGetAddOnsOneList", req -> {
            JsonObject body = Api.body(req);
            Integer locationId = integer(body, "LocationId"), typeId = integer(body, "VehicleTypeId");
            if (Api.location(store, locationId) == null) return fail("Location not found");
            return ok("GetAddOnsResult", store.where("addOns", a -> Quotes.applies(store, a, locationId, typeId)).stream()
                    .map(VehicleRoutes::addOn).collect(Collectors.toList()));
        });

        secured(s, "POST", "api/Quote/MobileAgentGetQuoteCalculate", req -> {
            JsonObject b = Api.body(req);
            if (Api.row(store, "vehicleTypes", "VehicleTypeId", integer(b, "VehicleTypeId")) == null) return fail("Vehicle type not found");
            LocalDateTime from = Api.parse(str(b, "PickUpDateTime")), to = Api.parse(str(b, "DropOffDateTime"));
            if (from == null || to == null || !to.isAfter(from)) return fail("The drop-off date must be after the pick-up date.");
            JsonObject booking = obj("VehicleTypeId", b.get("VehicleTypeId"), "RateId", b.get("RateId"), "PickUpLocationId", b.get("LocationId"),
                    "PickUpDateTime", b.get("PickUpDateTime"), "DropOffDateTime", b.get("DropOffDateTime"),
                    "InsuranceIds", b.get("InsuranceIdList"), "MiscChargeIds", b.get("MiscChargeIdList"), "TaxIds", b.get("TaxIdList"),
                    "RateValues", b.get("RateValues"), "LoadDefaultAddOns", b.get("LoadDefaultAddOns"), "ReservationId", b.get("ReservationId"));
            return ok("GetQuoteCalculateResult", Quotes.of(store, booking).dto());
        });
    }

    /** The vehicles at a location's main location and its branches (any location when null), of a type (any when null). */
    static List<JsonObject> fleet(Store store, Integer locationId, Integer typeId) {
        Integer main = locationId == null ? null : Api.mainOf(store, locationId);
        return store.where("vehicles", v -> Api.within(store, integer(v, "LocationId"), main)
                && (typeId == null || Store.same(integer(v, "VehicleTypeId"), typeId)));
    }

    private static List<JsonObject> infos(Store store, List<JsonObject> vehicles, LocalDateTime from, LocalDateTime to) {
        return vehicles.stream().map(v -> Views.vehicleInfo(v, status(store, v, from, to)))
                .sorted(Comparator.comparing(v -> !"Available".equals(str(v, "Status")))).collect(Collectors.toList());
    }

    /** A vehicle's status for a period: an available vehicle assigned to a confirmed reservation that overlaps it is "Reserved". */
    static String status(Store store, JsonObject vehicle, LocalDateTime from, LocalDateTime to) {
        String status = str(vehicle, "Status");
        if (!"Available".equals(status) || from == null || to == null) return status;
        for (JsonObject r : store.table("reservations")) {
            if (!"Confirmed".equals(str(r, "Status")) || !Store.same(integer(r, "VehicleId"), integer(vehicle, "VehicleId"))) continue;
            LocalDateTime start = Api.parse(str(r, "PickUpDateTime")), end = Api.parse(str(r, "DropOffDateTime"));
            if (start != null && end != null && start.isBefore(to) && from.isBefore(end)) return "Reserved";
        }
        return status;
    }

    static JsonObject addOn(JsonObject a) {
        return obj("AddonId", integer(a, "AddonId"), "AddonCode", str(a, "AddonCode"), "AddonName", str(a, "AddonName"),
                "AddonType", str(a, "AddonType"), "HourlyRate", Api.number(a, "HourlyRate"), "DailyRate", Api.number(a, "DailyRate"),
                "IsDefault", Api.bool(a, "IsDefault"), "IsDefaultOnSelfService", Api.bool(a, "IsDefaultOnSelfService"),
                "Rate", Api.number(a, "Rate"), "CalculationType", str(a, "CalculationType"),
                "Memo", str(a, "Memo") == null ? "" : str(a, "Memo"), "IsMandatory", Api.bool(a, "IsMandatory"), "OptionGroup", null);
    }
}
