/*
 * STAND-IN (part of the backend replacement, see StubServer): reservations: lists (leaving today, tomorrow, this
 * week or month; open ones), search, the dashboard counters, create, update (dates, memo, add-ons, rate values;
 * quote only when IsReturnOnlyBalance) and assigning a vehicle. Table "reservations": Status is Confirmed,
 * Cancelled or CheckedOut (honored: a rental was started from it); seed dates are relative to today.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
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

final class ReservationRoutes {
    private ReservationRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        Api.resolveDates(store, "reservations", "PickUpDateTime", "DropOffDateTime", "ReservationDate");

        // One reservation by id; else the location's reservations matching the search fields (any status); else
        // its open reservations, narrowed by the leaving-when flags.
        secured(s, "POST", "api/Reservation/MobileAgentGetReservations", req -> {
            JsonObject q = Api.body(req);
            Integer id = id(q, "ReservationId"), locationId = integer(q, "LocationId");
            boolean search = searching(q, "ReservationNumber");
            List<JsonObject> rows = store.where("reservations", r -> id != null ? Store.same(integer(r, "ReservationId"), id)
                    : Api.within(store, integer(r, "PickUpLocationId"), locationId)
                    && (search ? found(store, r, q, "ReservationNumber", "ReservationNumber") : open(r) && leaving(r, q)));
            rows.sort(Comparator.comparing(r -> String.valueOf(Api.parse(str(r, "PickUpDateTime")))));
            return ok("Reservations", rows.stream().map(r -> Views.reservation(s, r)).collect(Collectors.toList()));
        });

        secured(s, "GET", "api/Reservation/GetNumberOfReservations", req -> {
            Integer locationId = Api.id(req.query.get("locationId"));
            if (Api.location(store, locationId) == null) return fail("Location not found");
            List<JsonObject> open = store.where("reservations", r -> open(r) && Api.within(store, integer(r, "PickUpLocationId"), locationId));
            long today = open.stream().filter(r -> LocalDate.now().equals(day(r, "PickUpDateTime"))).count();
            return ok("GetNumOfResResult", obj("NumberOfReservationsLeavingToday", today, "NumberOfReservations", open.size()));
        });

        secured(s, "POST", "api/Reservation/MobileAgentCreateReservation", req -> {
            JsonObject b = Api.body(req);
            Integer pickUp = id(b, "PickUpLocationId") != null ? id(b, "PickUpLocationId") : id(b, "LocationId");
            Integer dropOff = id(b, "DropOffLocationId") != null ? id(b, "DropOffLocationId") : pickUp;
            Integer typeId = integer(b, "VehicleTypeId"), vehicleId = id(b, "VehicleId");
            Integer driverId = b.has("AdditionalDriver") && b.get("AdditionalDriver").isJsonObject() ? id(b.getAsJsonObject("AdditionalDriver"), "CustomerId") : null;
            JsonObject rate = Quotes.rate(store, integer(b, "RateId"), typeId, pickUp);
            JsonObject vehicle = Api.row(store, "vehicles", "VehicleId", vehicleId);
            String invalid = Api.row(store, "customers", "CustomerId", integer(b, "CustomerId")) == null ? "Customer not found"
                    : driverId != null && Api.row(store, "customers", "CustomerId", driverId) == null ? "Additional driver not found"
                    : Api.row(store, "vehicleTypes", "VehicleTypeId", typeId) == null ? "Vehicle type not found"
                    : Api.location(store, pickUp) == null || Api.location(store, dropOff) == null ? "Location not found"
                    : rate == null || !Store.same(integer(rate, "VehicleTypeId"), typeId) ? "No rate of this vehicle type is offered here"
                    : vehicleId != null && vehicle == null ? "Vehicle not found"
                    : vehicle != null && !"Available".equals(str(vehicle, "Status")) ? "Vehicle " + str(vehicle, "AssignedId") + " is " + str(vehicle, "Status")
                    : period(str(b, "PickUpDateTime"), str(b, "DropOffDateTime"));
            if (invalid != null) return fail(invalid);
            JsonObject row = store.insert("reservations", "ReservationId", obj("CustomerId", integer(b, "CustomerId"),
                    "AdditionalDriverId", driverId, "CompanyId", id(b, "CompanyId"), "VehicleTypeId", typeId, "VehicleId", vehicleId,
                    "RateId", integer(rate, "RateId"), "PickUpLocationId", pickUp, "DropOffLocationId", dropOff,
                    "PickUpDateTime", Api.format(Api.parse(str(b, "PickUpDateTime"))), "DropOffDateTime", Api.format(Api.parse(str(b, "DropOffDateTime"))),
                    "ReservationDate", Api.now(), "Memo", str(b, "Memo"), "InsuranceIds", Api.array(Api.ids(b, "InsuranceIdList")),
                    "MiscChargeIds", Api.array(Api.ids(b, "MiscChargeIdList")), "TaxIds", Api.array(Api.ids(b, "TaxIdList")),
                    "RateValues", b.get("RateValues"), "Status", "Confirmed", "AdminId", str(b, "AdminId")));
            row.addProperty("ReservationNumber", "RES" + (1000 + integer(row, "ReservationId")));
            Quotes.Quote q = Quotes.of(store, row);
            return ok("CreateReservationResult", obj("ResNumber", str(row, "ReservationNumber"), "ReservationId", integer(row, "ReservationId"),
                    "TotalAmount", q.total, "PassUrl", null, "ChargesSummary", q.html(), "QuoteCalculateDTO", q.dto()));
        });

        // Changes what the request carries; with IsReturnOnlyBalance the new price is only quoted, nothing is saved.
        secured(s, "POST", "api/Reservation/MobileAgentUpdateReservation", req -> {
            JsonObject b = Api.body(req);
            JsonObject r = Api.row(store, "reservations", "ReservationId", integer(b, "ReservationId"));
            if (r == null) return fail("Reservation not found");
            if (!"Confirmed".equals(str(r, "Status"))) return fail("Reservation " + str(r, "ReservationNumber") + " can no longer be changed.");
            JsonObject next = r.deepCopy();
            for (String[] f : new String[][]{{"PickUpDateTime", "PickUpDateTime"}, {"DropOffDateTime", "DropOffDateTime"}, {"Memo", "Memo"},
                    {"MiscChargesIDs", "MiscChargeIds"}, {"InsurancesIDs", "InsuranceIds"}, {"TaxesIDs", "TaxIds"}, {"RateValues", "RateValues"}}) {
                copy(b, f[0], next, f[1]);
            }
            String invalid = period(str(next, "PickUpDateTime"), str(next, "DropOffDateTime"));
            if (invalid != null) return fail(invalid);
            Quotes.Quote before = Quotes.of(store, r), after = Quotes.of(store, next);
            if (!Api.bool(b, "IsReturnOnlyBalance")) next.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
            return ok("UpdateReservationResult", obj("ResNumber", str(r, "ReservationNumber"), "ReservationId", integer(r, "ReservationId"),
                    "TotalAmount", after.total, "OldTotalAmount", before.total, "DeferaceBalance", Api.round(after.total - before.total),
                    "QuoteCalculateDTO", after.dto()));
        });

        secured(s, "POST", "api/Reservation/AssignVehicleToReservation", req -> {
            JsonObject b = Api.body(req);
            JsonObject r = Api.row(store, "reservations", "ReservationId", integer(b, "ReservationId"));
            if (r == null) return fail("Reservation not found");
            if (!"Confirmed".equals(str(r, "Status"))) return fail("Only a confirmed reservation can be given a vehicle.");
            JsonObject v = Api.row(store, "vehicles", "VehicleId", id(b, "VehicleId"));
            if (v == null && !blank(str(b, "VehicleAssignedId"))) v = store.find("vehicles", "AssignedId", str(b, "VehicleAssignedId").trim());
            if (v == null) return fail("Vehicle not found");
            if (!"Available".equals(str(v, "Status"))) return fail("Vehicle " + str(v, "AssignedId") + " is " + str(v, "Status"));
            r.addProperty("VehicleId", integer(v, "VehicleId"));
            return ok();
        });
    }

    static boolean open(JsonObject reservation) {
        return "Confirmed".equals(str(reservation, "Status"));
    }

    static LocalDate day(JsonObject row, String field) {
        LocalDateTime time = Api.parse(str(row, field));
        return time == null ? null : time.toLocalDate();
    }

    private static boolean leaving(JsonObject r, JsonObject q) {
        LocalDate day = day(r, "PickUpDateTime"), today = LocalDate.now();
        if (Api.bool(q, "IsLeavingToday")) return today.equals(day);
        if (Api.bool(q, "IsLeavingTomorrow")) return today.plusDays(1).equals(day);
        if (Api.bool(q, "IsLeavingThisWeek")) return day != null && !day.isBefore(today) && day.isBefore(today.plusDays(7));
        if (Api.bool(q, "IsLeavingThisMonth")) return day != null && day.getMonth() == today.getMonth() && day.getYear() == today.getYear();
        return true;
    }

    /** An error text when the period is not two readable date-times in order, else null. */
    static String period(String pickUp, String dropOff) {
        LocalDateTime from = Api.parse(pickUp), to = Api.parse(dropOff);
        if (from == null || to == null) return "The pick-up and drop-off dates are required (MM/dd/yyyy hh:mm AM).";
        return to.isAfter(from) ? null : "The drop-off date must be after the pick-up date.";
    }

    /** Copies a field the request carries (not null) into a row under the row's name. */
    static void copy(JsonObject from, String key, JsonObject to, String rowKey) {
        JsonElement value = from.get(key);
        if (value == null || value.isJsonNull()) return;
        if (value.isJsonArray()) to.add(rowKey, Api.array(Api.ids(from, key)));
        else if (rowKey.endsWith("DateTime")) to.addProperty(rowKey, Api.format(Api.parse(value.getAsString())));
        else to.add(rowKey, value.deepCopy());
    }

    /** Whether the request names any search field. */
    static boolean searching(JsonObject q, String numberKey) {
        for (String key : new String[]{"FirstName", "LastName", "Phone", "Email", numberKey, "LicenseNumber", "VehicleAssignedId"}) {
            if (!blank(str(q, key))) return true;
        }
        return false;
    }

    /** Whether a reservation or rental matches every search field the request names. */
    static boolean found(Store store, JsonObject row, JsonObject q, String numberKey, String rowNumberKey) {
        JsonObject c = Api.row(store, "customers", "CustomerId", integer(row, "CustomerId"));
        JsonObject v = Api.row(store, "vehicles", "VehicleId", integer(row, "VehicleId"));
        return contains(str(c, "FirstName"), str(q, "FirstName")) && contains(str(c, "LastName"), str(q, "LastName"))
                && contains(digits(str(c, "Phone")), digits(str(q, "Phone"))) && same(str(c, "Email"), str(q, "Email"))
                && same(str(row, rowNumberKey), str(q, numberKey)) && same(str(c, "LicenseNumber"), str(q, "LicenseNumber"))
                && same(str(v, "AssignedId"), str(q, "VehicleAssignedId"));
    }

    private static boolean contains(String value, String wanted) {
        return blank(wanted) || (value != null && value.toLowerCase().contains(wanted.trim().toLowerCase()));
    }

    private static boolean same(String value, String wanted) {
        return blank(wanted) || (value != null && value.trim().equalsIgnoreCase(wanted.trim()));
    }

    private static String digits(String s) {
        return s == null ? null : s.replaceAll("\\D", "");
    }
}
