/*
 * STAND-IN (part of the backend replacement, see StubServer): turns stored rows (vehicles, vehicle types,
 * locations, customers, cards, reservations, rentals) into the JSON shapes of the app's models.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;

import static stubserver.Api.integer;
import static stubserver.Api.obj;
import static stubserver.Api.str;

final class Views {
    private Views() {
    }

    static JsonObject location(Store store, Integer id) {
        JsonObject l = Api.location(store, id);
        return l == null ? null : obj("LocationId", integer(l, "LocationId"), "LocationName", str(l, "LocationName"),
                "OwningLocationId", integer(l, "OwningLocationId", 0));
    }

    static JsonObject vehicleType(Store store, Integer id) {
        JsonObject t = Api.row(store, "vehicleTypes", "VehicleTypeId", id);
        return t == null ? obj() : t.deepCopy();
    }

    /** The "Vehicle" model (an empty one when no vehicle is assigned). */
    static JsonObject vehicle(Store store, Integer id) {
        JsonObject v = Api.row(store, "vehicles", "VehicleId", id);
        if (v == null) return obj();
        JsonObject type = vehicleType(store, integer(v, "VehicleTypeId"));
        return obj("VehicleId", integer(v, "VehicleId"), "AssignedId", str(v, "AssignedId"), "MakeName", str(v, "MakeName"),
                "ModelName", str(v, "ModelName"), "VehicleName", str(v, "VehicleName"), "VehicleOdometer", integer(v, "VehicleOdometer"),
                "FuelLevel", str(v, "FuelLevel"), "VehicleImage", str(v, "VehicleImage"), "LicenserNumber", str(v, "PlateNumber"),
                "YearMade", str(v, "YearMade"), "VehicleDescription", str(v, "VehicleDescription"), "PlateType", str(v, "PlateType"),
                "Memo", str(v, "Memo"), "Status", str(v, "Status"), "VehicleType", str(type, "VehicleTypeName"),
                "LocationId", integer(v, "LocationId", 0));
    }

    /** The "VehicleInfo" model, with the status the vehicle has for the asked period. */
    static JsonObject vehicleInfo(JsonObject v, String status) {
        return obj("VehicleId", integer(v, "VehicleId"), "AssignedId", str(v, "AssignedId"), "MakeName", str(v, "MakeName"),
                "ModelName", str(v, "ModelName"), "VehicleName", str(v, "VehicleName"), "VehicleOdometer", integer(v, "VehicleOdometer"),
                "FuelLevel", str(v, "FuelLevel"), "VehicleImage", str(v, "VehicleImage"), "LicenserNumber", str(v, "PlateNumber"),
                "YearMade", str(v, "YearMade"), "VehicleDescription", str(v, "VehicleDescription"), "NumberOfSeats", str(v, "NumberOfSeats"),
                "color", str(v, "Color"), "DateEntered", str(v, "DateEntered"), "PlateNumber", str(v, "PlateNumber"),
                "LocationId", integer(v, "LocationId"), "Status", status);
    }

    static JsonObject customerInfo(JsonObject c) {
        return obj("CustomerId", integer(c, "CustomerId"), "FirstName", str(c, "FirstName"), "LastName", str(c, "LastName"),
                "Email", str(c, "Email"), "Phone", str(c, "Phone"), "Address", str(c, "Address"), "City", str(c, "City"),
                "Zip", str(c, "Zip"), "StateCode", str(c, "StateCode"), "CountryCode", str(c, "CountryCode"),
                "LicenseNumber", str(c, "LicenseNumber"), "LicenseExpiry", str(c, "LicenseExpiry"), "Birthday", str(c, "Birthday"),
                "IdType", str(c, "IdType"), "SSN", str(c, "SSN"), "AuthorizedIdVersion", str(c, "AuthorizedIdVersion"),
                "IsYoti", Api.bool(c, "IsYoti"), "CompanyId", integer(c, "CompanyId", 0));
    }

    static JsonObject creditCard(Store store, JsonObject card) {
        String number = str(card, "Number");
        JsonObject payMethod = Api.row(store, "payMethods", "PayMethodId", integer(card, "PayMethodId"));
        return obj("CustomerCreditCardId", integer(card, "CustomerCreditCardId"),
                "CustomerCreditCardNumber", "XXXXXXXXXXXX" + number.substring(Math.max(0, number.length() - 4)),
                "PayMethod", payMethod == null ? null : payMethod.deepCopy());
    }

    /** The fields reservations and rentals share: customer, vehicle, type, locations, rates and the quote. */
    private static JsonObject booking(StubServer s, JsonObject b, Quotes.Quote q) {
        Store store = s.store;
        JsonObject customer = Api.row(store, "customers", "CustomerId", integer(b, "CustomerId"));
        JsonObject location = Api.location(store, integer(b, "PickUpLocationId"));
        JsonObject dto = q.dto();
        return obj("Vehicle", vehicle(store, integer(b, "VehicleId")), "PickUpDateTime", str(b, "PickUpDateTime"),
                "DropOffDateTime", str(b, "DropOffDateTime"), "Taxes", Api.money(q.taxes), "Insurances", Api.money(q.insurances),
                "Misccharges", Api.money(q.misc), "TotalAmount", q.total, "CurrencyCode", str(location, "CurrencyCode"),
                "RateId", dto.get("RateId"), "DailyRate", dto.get("DailyRate"), "WeeklyRate", dto.get("WeeklyRate"),
                "MonthlyRate", dto.get("MonthlyRate"), "CustomerId", integer(b, "CustomerId"),
                "CustomerFirstName", str(customer, "FirstName"), "CustomerLastName", str(customer, "LastName"),
                "CustomerMobileNumber", str(customer, "Phone"), "SSN", str(customer, "SSN"),
                "authorizedIdVersion", str(customer, "AuthorizedIdVersion"), "IsCredit", false, "Memo", str(b, "Memo"),
                "IsBusiness", integer(b, "CompanyId", 0) > 0, "Location", location(store, integer(b, "PickUpLocationId")),
                "PickUpLocation", location(store, integer(b, "PickUpLocationId")),
                "DropOffLocation", location(store, integer(b, "DropOffLocationId")),
                "VehicleType", vehicleType(store, integer(b, "VehicleTypeId")), "ChargesSummary", q.html(), "QuoteCalculateDTO", dto);
    }

    static JsonObject reservation(StubServer s, JsonObject r) {
        Quotes.Quote q = Quotes.of(s.store, r);
        String status = str(r, "Status");
        LocalDateTime pickUp = Api.parse(str(r, "PickUpDateTime"));
        JsonObject rental = s.store.find("rentals", "ReservationId", integer(r, "ReservationId"));
        JsonObject o = booking(s, r, q);
        o.addProperty("ReservationId", integer(r, "ReservationId"));
        o.addProperty("ReservationNumber", str(r, "ReservationNumber"));
        o.addProperty("ReservationDate", str(r, "ReservationDate"));
        o.addProperty("NetRate", q.timeAndMileage);
        o.addProperty("IsPassed", pickUp != null && pickUp.isBefore(LocalDateTime.now()));
        o.addProperty("IsCancelled", "Cancelled".equals(status));
        o.addProperty("IsCheckedOut", "CheckedOut".equals(status));
        o.addProperty("IsCheckedIn", rental != null && "Closed".equals(str(rental, "Status")));
        o.addProperty("IsConfirmed", "Confirmed".equals(status));
        o.addProperty("CompanyId", integer(r, "CompanyId", 0));
        o.addProperty("IsActiveRental", rental != null && "Open".equals(str(rental, "Status")));
        return o;
    }

    static JsonObject rental(StubServer s, JsonObject r) {
        Quotes.Quote q = Quotes.of(s.store, r);
        String status = str(r, "Status");
        LocalDateTime dropOff = Api.parse(str(r, "DropOffDateTime"));
        JsonObject o = booking(s, r, q);
        o.addProperty("RentalID", integer(r, "RentalID"));
        o.addProperty("ReservationId", integer(r, "ReservationId"));
        o.addProperty("RANumber", str(r, "RANumber"));
        o.addProperty("RentalDate", str(r, "RentalDate"));
        o.addProperty("NetRate", (int) Math.round(q.timeAndMileage));
        o.addProperty("IsPassed", dropOff != null && dropOff.isBefore(LocalDateTime.now()));
        o.addProperty("IsCancelled", "Cancelled".equals(status));
        o.addProperty("IsCheckedOut", true);
        o.addProperty("IsCheckedIn", "Closed".equals(status));
        o.addProperty("IsConfirmed", true);
        o.addProperty("PONumber", str(r, "PONumber"));
        o.addProperty("RONumber", str(r, "RONumber"));
        o.addProperty("TAMMAuthorizationNumber", str(r, "TAMMAuthorizationNumber"));
        return o;
    }
}
