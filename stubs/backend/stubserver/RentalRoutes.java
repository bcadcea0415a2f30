/*
 * STAND-IN (part of the backend replacement, see StubServer): rentals: lists (returning today, tomorrow, this
 * week; open ones), search, the dashboard counters, starting a rental from a reservation (check-out), updating it
 * (drop-off, PO/RO, memo, readings, additional driver, damages, add-ons, rate values; quote only when
 * IsReturnOnlyBalance), ending it (check-in) and exchanging its vehicle. Table "rentals": Status is Open, Closed or
 * Cancelled; fuel is in sixteenths of a tank.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Api.bool;
import static stubserver.Api.fail;
import static stubserver.Api.id;
import static stubserver.Api.integer;
import static stubserver.Api.obj;
import static stubserver.Api.ok;
import static stubserver.Api.secured;
import static stubserver.Api.str;

final class RentalRoutes {
    private RentalRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        Api.resolveDates(store, "rentals", "PickUpDateTime", "DropOffDateTime", "RentalDate");

        // One rental by id; else the location's rentals matching the search fields (any status); else its open
        // rentals, narrowed by the returning-when flags.
        secured(s, "POST", "api/Rental/MobileAgentGetRentals", req -> {
            JsonObject q = Api.body(req);
            Integer id = id(q, "RentalId"), locationId = integer(q, "LocationId");
            boolean search = ReservationRoutes.searching(q, "RentalNumber");
            List<JsonObject> rows = store.where("rentals", r -> id != null ? Store.same(integer(r, "RentalID"), id)
                    : at(store, r, locationId) && (search ? ReservationRoutes.found(store, r, q, "RentalNumber", "RANumber") : open(r) && returning(r, q)));
            rows.sort(Comparator.comparing(r -> String.valueOf(Api.parse(str(r, "DropOffDateTime")))));
            return ok("Rentals", rows.stream().map(r -> Views.rental(s, r)).collect(Collectors.toList()));
        });

        secured(s, "GET", "api/Rental/GetNumberOfRentals", req -> {
            Integer locationId = Api.id(req.query.get("locationId"));
            if (Api.location(store, locationId) == null) return fail("Location not found");
            List<JsonObject> open = store.where("rentals", r -> open(r) && at(store, r, locationId));
            long today = open.stream().filter(r -> LocalDate.now().equals(ReservationRoutes.day(r, "DropOffDateTime"))
                    && Api.within(store, integer(r, "DropOffLocationId"), locationId)).count();
            return ok("GetNumOfRentalsResult", obj("NumberOfRentalsReturningToday", today, "NumberOfRentals", open.size()));
        });

        // Check-out: the reservation becomes a rental, its vehicle goes on rent, and the contract is issued.
        secured(s, "POST", "api/Rental/MobileAgentStartRental", req -> {
            JsonObject b = Api.body(req);
            JsonObject res = Api.row(store, "reservations", "ReservationId", integer(b, "ReservationId"));
            if (res == null) return fail("Reservation not found");
            JsonObject vehicle = Api.row(store, "vehicles", "VehicleId", id(res, "VehicleId"));
            String pickUp = Api.blank(str(b, "PickUpDateTime")) ? str(res, "PickUpDateTime") : str(b, "PickUpDateTime");
            String dropOff = Api.blank(str(b, "DropOffDateTime")) ? str(res, "DropOffDateTime") : str(b, "DropOffDateTime");
            String invalid = "Cancelled".equals(str(res, "Status")) ? "Reservation " + str(res, "ReservationNumber") + " is cancelled."
                    : "CheckedOut".equals(str(res, "Status")) ? "A rental was already started from reservation " + str(res, "ReservationNumber") + "."
                    : vehicle == null ? "Assign a vehicle to the reservation before starting the rental."
                    : !"Available".equals(str(vehicle, "Status")) ? "Vehicle " + str(vehicle, "AssignedId") + " is " + str(vehicle, "Status")
                    : ReservationRoutes.period(pickUp, dropOff);
            if (invalid != null) return fail(invalid);
            int odometer = id(b, "OdometerOut") != null ? id(b, "OdometerOut") : integer(vehicle, "VehicleOdometer", 0);
            int fuel = b.has("FuelOut") && !b.get("FuelOut").isJsonNull() ? integer(b, "FuelOut", 0) : fuel(vehicle);
            if (odometer < integer(vehicle, "VehicleOdometer", 0)) return fail("The odometer can't be below the vehicle's last reading.");
            JsonObject rental = res.deepCopy();
            for (String key : new String[]{"ReservationNumber", "ReservationDate", "Status"}) rental.remove(key);
            rental.addProperty("PickUpDateTime", Api.format(Api.parse(pickUp)));
            rental.addProperty("DropOffDateTime", Api.format(Api.parse(dropOff)));
            rental.addProperty("RentalDate", Api.now());
            rental.addProperty("OdometerOut", odometer);
            rental.addProperty("FuelOut", fuel);
            for (String key : new String[]{"PONumber", "RONumber", "TAMMAuthorizationNumber", "AgreementFormId", "AdminId"}) {
                ReservationRoutes.copy(b, key, rental, key);
            }
            rental.addProperty("Status", "Open");
            store.insert("rentals", "RentalID", rental);
            rental.addProperty("RANumber", "RA" + (5000 + integer(rental, "RentalID")));
            res.addProperty("Status", "CheckedOut");
            vehicle.addProperty("Status", "On Rent");
            read(vehicle, odometer, fuel);
            JsonObject contract = ContractRoutes.issue(s, rental, id(b, "AgreementFormId"), "Check-out");
            Quotes.Quote q = Quotes.of(store, rental);
            return ok("StartRentalResult", obj("RentalId", integer(rental, "RentalID"), "VehicleId", integer(vehicle, "VehicleId"),
                    "TotalAmount", q.total, "RaNumber", str(rental, "RANumber"), "ContractUrl", contract.get("ContractUrl"),
                    "ContractUrlByte", contract.get("ContractUrlByte"), "AgreementSignID", str(contract, "AgreementSignId"),
                    "ContarctType", contract.get("ContractType"), "QuoteCalculateCharge", q.charge(), "DeviceState", null));
        });

        secured(s, "POST", "api/Rental/MobileAgentUpdateRental", req -> {
            JsonObject b = Api.body(req);
            JsonObject r = Api.row(store, "rentals", "RentalID", integer(b, "RentalId"));
            if (r == null) return fail("Rental not found");
            if (!open(r)) return fail("Rental " + str(r, "RANumber") + " is " + str(r, "Status").toLowerCase() + ".");
            JsonObject next = r.deepCopy();
            for (String[] f : new String[][]{{"DropOffDateTime", "DropOffDateTime"}, {"PONumber", "PONumber"}, {"RONumber", "RONumber"},
                    {"Memo", "Memo"}, {"ManualFuel", "FuelIn"}, {"MiscChargesIDs", "MiscChargeIds"}, {"InsurancesIDs", "InsuranceIds"},
                    {"TaxesIDs", "TaxIds"}, {"RateValues", "RateValues"}}) {
                ReservationRoutes.copy(b, f[0], next, f[1]);
            }
            if (id(b, "ManualOdometer") != null) next.addProperty("OdometerIn", id(b, "ManualOdometer"));
            if (bool(b, "IsDamaged")) next.addProperty("DamageValue", Api.round(Api.number(b, "DamageValue")));
            Integer driverId = b.has("AdditionalDriver") && b.get("AdditionalDriver").isJsonObject() ? id(b.getAsJsonObject("AdditionalDriver"), "CustomerId") : null;
            if (driverId != null && Api.row(store, "customers", "CustomerId", driverId) == null) return fail("Additional driver not found");
            if (driverId != null) next.addProperty("AdditionalDriverId", driverId);
            String invalid = id(next, "OdometerIn") != null && integer(next, "OdometerIn") < integer(next, "OdometerOut", 0)
                    ? "The odometer can't be below the reading at check-out." : ReservationRoutes.period(str(next, "PickUpDateTime"), str(next, "DropOffDateTime"));
            if (invalid != null) return fail(invalid);
            Quotes.Quote before = Quotes.of(store, r), after = Quotes.of(store, next);
            if (!bool(b, "IsReturnOnlyBalance")) next.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
            return ok("UpdateRentalResult", obj("RANumber", str(r, "RANumber"), "RentalId", integer(r, "RentalID"), "TotalAmount", after.total,
                    "OldTotalAmount", before.total, "DeferaceBalance", Api.round(after.total - before.total), "QuoteCalculateDTO", after.dto()));
        });

        // Check-in: the readings are taken, the rental is closed, the vehicle is back at the drop-off location.
        secured(s, "POST", "api/Rental/MobileAgentEndRental", req -> {
            JsonObject b = Api.body(req);
            JsonObject r = Api.row(store, "rentals", "RentalID", integer(b, "RentalId"));
            if (r == null) return fail("Rental not found");
            if (!open(r)) return fail("Rental " + str(r, "RANumber") + " is " + str(r, "Status").toLowerCase() + ".");
            int odometer = integer(b, "ManualOdometer", integer(r, "OdometerOut", 0)), fuel = integer(b, "FuelIn", integer(r, "FuelOut", 0));
            if (odometer < integer(r, "OdometerOut", 0)) return fail("The odometer can't be below the reading at check-out.");
            if (fuel < 0 || fuel > 16) return fail("The fuel level must be between 0 and 16 sixteenths.");
            ReservationRoutes.copy(b, "DropOffDateTime", r, "DropOffDateTime");
            r.addProperty("OdometerIn", odometer);
            r.addProperty("FuelIn", fuel);
            r.addProperty("IsCarClean", bool(b, "IsCarClean"));
            r.addProperty("Status", "Closed");
            JsonObject vehicle = Api.row(store, "vehicles", "VehicleId", integer(r, "VehicleId"));
            if (vehicle != null) {
                vehicle.addProperty("Status", bool(b, "IsCarClean") ? "Available" : "Needs Cleaning");
                vehicle.addProperty("LocationId", integer(r, "DropOffLocationId"));
                read(vehicle, odometer, fuel);
            }
            JsonObject contract = ContractRoutes.issue(s, r, id(b, "AgreementFormId"), "Check-in");
            Quotes.Quote q = Quotes.of(store, r);
            JsonObject res = Api.row(store, "reservations", "ReservationId", integer(r, "ReservationId"));
            return ok("EndRentalResult", obj("AgreementSignID", str(contract, "AgreementSignId"), "AssignedId", str(vehicle, "AssignedId"),
                    "ChargeSummary", q.html(), "ContarctType", contract.get("ContractType"), "ContractUrl", contract.get("ContractUrl"),
                    "DropOffDateTime", str(r, "DropOffDateTime"), "Fuel", (double) fuel,
                    "Km", (double) (integer(r, "PriorKm", 0) + odometer - integer(r, "OdometerOut", 0)), "LocationId", integer(r, "DropOffLocationId"),
                    "PickUpDateTime", str(r, "PickUpDateTime"), "QuoteCalculateDTO", q.dto(), "RaNumber", str(r, "RANumber"),
                    "RentalId", integer(r, "RentalID"), "ResNumber", str(res, "ReservationNumber"), "ReservationId", integer(r, "ReservationId"),
                    "TotalAmount", q.total));
        });

        // The rented vehicle comes back (with the chosen return status) and an available one goes out instead; the
        // kilometres and missing fuel of the first vehicle stay on the rental.
        secured(s, "POST", "api/Rental/MobileAgentVehicleExchange", req -> {
            JsonObject b = Api.body(req);
            JsonObject r = Api.row(store, "rentals", "RentalID", integer(b, "AgreementId"));
            JsonObject current = Api.row(store, "vehicles", "VehicleId", integer(b, "CurrentVehicleId"));
            JsonObject next = Api.row(store, "vehicles", "VehicleId", integer(b, "ExchangeVehicleId"));
            int odometerIn = integer(b, "OdometerIn", 0), fuelIn = integer(b, "FuelIn", 0);
            String invalid = r == null ? "Rental not found" : !open(r) ? "Rental " + str(r, "RANumber") + " is " + str(r, "Status").toLowerCase() + "."
                    : current == null || !Store.same(integer(r, "VehicleId"), integer(current, "VehicleId")) ? "The current vehicle is not the rental's vehicle."
                    : next == null ? "The new vehicle was not found."
                    : !"Available".equals(str(next, "Status")) ? "Vehicle " + str(next, "AssignedId") + " is " + str(next, "Status")
                    : Api.location(store, integer(b, "LocationId")) == null ? "Location not found"
                    : odometerIn < integer(r, "OdometerOut", 0) ? "The odometer in can't be below the reading at check-out." : null;
            if (invalid != null) return fail(invalid);
            r.addProperty("PriorKm", integer(r, "PriorKm", 0) + odometerIn - integer(r, "OdometerOut", 0));
            r.addProperty("PriorFuelShort", integer(r, "PriorFuelShort", 0) + Math.max(0, integer(r, "FuelOut", 0) - fuelIn));
            current.addProperty("Status", Api.blank(str(b, "Status")) ? "Available" : str(b, "Status"));
            current.addProperty("LocationId", integer(b, "LocationId"));
            read(current, odometerIn, fuelIn);
            int odometerOut = id(b, "OdometerOut") != null ? id(b, "OdometerOut") : integer(next, "VehicleOdometer", 0);
            int fuelOut = b.has("FuelOut") && !b.get("FuelOut").isJsonNull() ? integer(b, "FuelOut", 0) : fuel(next);
            next.addProperty("Status", "On Rent");
            read(next, odometerOut, fuelOut);
            r.addProperty("VehicleId", integer(next, "VehicleId"));
            r.addProperty("VehicleTypeId", integer(next, "VehicleTypeId"));
            r.addProperty("OdometerOut", odometerOut);
            r.addProperty("FuelOut", fuelOut);
            store.insert("vehicleExchanges", "ExchangeId", obj("RentalId", integer(r, "RentalID"), "FromVehicleId", integer(current, "VehicleId"),
                    "ToVehicleId", integer(next, "VehicleId"), "OdometerIn", odometerIn, "FuelIn", fuelIn, "OdometerOut", odometerOut,
                    "FuelOut", fuelOut, "Status", str(current, "Status"), "Memo", str(b, "Memo"), "ExchangeDate", str(b, "ExchangeDate"),
                    "AdminId", str(b, "AdminId")));
            return ok();
        });
    }

    static boolean open(JsonObject rental) {
        return "Open".equals(str(rental, "Status"));
    }

    /** Whether a rental leaves from or returns to the location (or one of its branches). */
    private static boolean at(Store store, JsonObject r, Integer locationId) {
        return Api.within(store, integer(r, "PickUpLocationId"), locationId) || Api.within(store, integer(r, "DropOffLocationId"), locationId);
    }

    private static boolean returning(JsonObject r, JsonObject q) {
        LocalDate day = ReservationRoutes.day(r, "DropOffDateTime"), today = LocalDate.now();
        if (bool(q, "IsReturningToday")) return today.equals(day);
        if (bool(q, "IsReturningTomorrow")) return today.plusDays(1).equals(day);
        if (bool(q, "IsReturningThisWeek")) return day != null && !day.isBefore(today) && day.isBefore(today.plusDays(7));
        return true;
    }

    /** A vehicle's fuel in sixteenths ("12/16" or "12"). */
    static int fuel(JsonObject vehicle) {
        String level = str(vehicle, "FuelLevel");
        try {
            return level == null ? 0 : Integer.parseInt(level.split("/")[0].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void read(JsonObject vehicle, int odometer, int fuel) {
        vehicle.addProperty("VehicleOdometer", odometer);
        vehicle.addProperty("FuelLevel", fuel + "/16");
    }
}
