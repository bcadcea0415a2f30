/*
 * STAND-IN (part of the backend replacement, see StubServer): the price of a booking (a quote request, a
 * reservation or a rental row): the rate (with the agent's overrides) over the days, mileage beyond the allowance,
 * missing fuel, the chosen add-ons (plus the mandatory ones, the ones an additional driver brings and those the
 * rate includes at no charge), damages, then the taxes, less what was paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Api.integer;
import static stubserver.Api.money;
import static stubserver.Api.number;
import static stubserver.Api.obj;
import static stubserver.Api.round;
import static stubserver.Api.str;

final class Quotes {
    /** Rate fields, as the app's QuoteCalculate model names them. */
    static final String[] RATE_FIELDS = {"DailyRate", "HourlyRate", "WeeklyRate", "MonthlyRate", "MinuteRate", "KMAllowedDaily",
            "KMAllowedWeekly", "KMAllowedMonthly", "KmExceedRate", "ExtraDailyRate", "Fuel", "Propane"};

    private Quotes() {
    }

    static final class Quote {
        int days;
        double timeAndMileage, extras, insurances, misc, subTotal, taxes, total, paid, balance, taxPercent;
        JsonObject rate;
        final JsonObject values = new JsonObject();
        final JsonArray rows = new JsonArray();
        final JsonArray options = new JsonArray();
        final List<Integer> included = new ArrayList<>();

        void row(String charge, String tax, String rate, String total) {
            rows.add(obj("Charge", charge, "Rate", rate, "Tax", tax, "Total", total));
        }

        double value(String field) {
            return number(values, field);
        }

        JsonObject charge() {
            return obj("QuoteCalculateOptions", options, "TotalTaxes", taxes, "TotalInsurances", insurances,
                    "TotalMischarges", misc, "TotalAmount", total, "TotalTimeAndMileage", round(timeAndMileage + extras),
                    "TotalBalance", balance, "NetTotal", total, "SubTotal", subTotal);
        }

        /** The QuoteCalculateDTO (also the shape of the rate entries of the vehicle-type list). */
        JsonObject dto() {
            JsonObject o = obj("QuoteCalculateCharge", charge(), "ChargeSummaryDTO", rows, "RateId", integer(rate, "RateId"),
                    "RateCode", str(rate, "RateCode"), "IncludedMileage", number(rate, "IncludedMileage"), "ChargeSummary", html(),
                    "rateOptionsIds", Api.array(included), "IsCompanyRate", false);
            for (String field : RATE_FIELDS) o.addProperty(field, value(field));
            for (String field : new String[]{"HourlyRate", "DailyRate", "WeeklyRate", "MonthlyRate"}) {
                o.addProperty(field + "WithTaxes", round(value(field) * (1 + taxPercent / 100)));
            }
            return o;
        }

        String html() {
            StringBuilder b = new StringBuilder("<table><tr><th>Charge</th><th></th><th>Rate</th><th>Total</th></tr>");
            rows.forEach(e -> {
                JsonObject r = e.getAsJsonObject();
                b.append("<tr><td>").append(text(r, "Charge")).append("</td><td>").append(text(r, "Tax")).append("</td><td>")
                        .append(text(r, "Rate")).append("</td><td>").append(text(r, "Total")).append("</td></tr>");
            });
            return b.append("</table>").toString();
        }

        private static String text(JsonObject row, String key) {
            String s = str(row, key);
            return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;");
        }
    }

    /** The quote of a stored reservation or rental (or of a request shaped like one). */
    static Quote of(Store store, JsonObject b) {
        Quote q = new Quote();
        LocalDateTime from = Api.parse(str(b, "PickUpDateTime")), to = Api.parse(str(b, "DropOffDateTime"));
        long minutes = from == null || to == null ? 0 : Duration.between(from, to).toMinutes();
        q.days = (int) Math.max(1, Math.ceil(minutes / 1440.0));
        Integer locationId = integer(b, "PickUpLocationId"), typeId = integer(b, "VehicleTypeId");
        q.rate = rate(store, integer(b, "RateId"), typeId, locationId);
        JsonObject overrides = b.has("RateValues") && b.get("RateValues").isJsonObject() ? b.getAsJsonObject("RateValues") : new JsonObject();
        for (String field : RATE_FIELDS) {
            double override = number(overrides, field.equals("KmExceedRate") ? "KMExceed" : field);
            q.values.addProperty(field, override > 0 ? override : number(q.rate, field));
        }
        if (q.rate != null) q.included.addAll(Api.ids(q.rate, "rateOptionsIds"));

        timeAndMileage(q);
        extras(q, b);

        List<Integer> chosen = new ArrayList<>();
        for (String list : new String[]{"InsuranceIds", "MiscChargeIds", "TaxIds"}) chosen.addAll(Api.ids(b, list));
        boolean additionalDriver = Api.id(b, "AdditionalDriverId") != null;
        List<JsonObject> addOns = new ArrayList<>(), taxes = new ArrayList<>();
        for (JsonObject a : store.table("addOns")) {
            boolean wanted = chosen.contains(integer(a, "AddonId")) || Api.bool(a, "IsMandatory") || q.included.contains(integer(a, "AddonId"))
                    || (additionalDriver && Api.bool(a, "IsAdditionalDriver")) || (Api.bool(b, "LoadDefaultAddOns") && Api.bool(a, "IsDefault"));
            if (wanted && applies(store, a, locationId, typeId)) ("Tax".equals(str(a, "AddonType")) ? taxes : addOns).add(a);
        }
        for (JsonObject a : addOns) {
            option(q, a);
            if (q.included.contains(integer(a, "AddonId"))) {
                q.row(str(a, "AddonName"), "Included", money(0), money(0));
                continue;
            }
            double amount = price(a, q.days, q.timeAndMileage);
            if ("insurance".equals(str(a, "AddonType"))) q.insurances += amount;
            else q.misc += amount;
            q.row(str(a, "AddonName"), basis(a, q.days), rateText(a), money(amount));
        }
        double damages = number(b, "DamageValue");
        if (damages > 0) {
            q.misc += damages;
            q.row("Damages", "", money(damages), money(damages));
        }
        q.subTotal = round(q.timeAndMileage + q.extras + q.insurances + q.misc);
        q.row("Sub Total", null, money(q.subTotal), null);
        for (JsonObject t : taxes) {
            option(q, t);
            double amount = price(t, q.days, q.subTotal);
            if ("Percentage".equals(str(t, "CalculationType"))) q.taxPercent += number(t, "Rate");
            q.taxes += amount;
            q.row(str(t, "AddonName"), basis(t, q.days), rateText(t), money(amount));
        }
        q.taxes = round(q.taxes);
        q.insurances = round(q.insurances);
        q.misc = round(q.misc);
        q.total = round(q.subTotal + q.taxes);
        q.paid = paid(store, integer(b, "ReservationId"), integer(b, "RentalID"));
        q.balance = round(q.total - q.paid);
        q.row("Total", null, money(q.total), null);
        q.row("Amount Paid", null, null, money(q.paid));
        q.row("Balance Due", null, money(q.balance), null);
        return q;
    }

    /** The rate asked for, else the first rate of the vehicle type at the location. */
    static JsonObject rate(Store store, Integer rateId, Integer typeId, Integer locationId) {
        JsonObject rate = Api.row(store, "rates", "RateId", rateId);
        if (rate != null) return rate;
        return store.table("rates").stream().filter(r -> Store.same(integer(r, "VehicleTypeId"), typeId) && Api.admits(store, r, locationId))
                .findFirst().orElse(null);
    }

    /** Whether an add-on is offered at a location for a vehicle type ("VehicleTypeIds" absent means every type). */
    static boolean applies(Store store, JsonObject addOn, Integer locationId, Integer typeId) {
        List<Integer> types = Api.ids(addOn, "VehicleTypeIds");
        return Api.admits(store, addOn, locationId) && (types.isEmpty() || (typeId != null && types.contains(typeId)));
    }

    /** Months, then weeks, then days; a week is charged instead of days when it is cheaper. */
    private static void timeAndMileage(Quote q) {
        double daily = q.value("DailyRate"), weekly = q.value("WeeklyRate"), monthly = q.value("MonthlyRate");
        int rest = q.days;
        int months = monthly > 0 ? rest / 30 : 0;
        rest -= months * 30;
        int weeks = weekly > 0 ? rest / 7 : 0;
        rest -= weeks * 7;
        if (weekly > 0 && rest * daily > weekly) {
            weeks++;
            rest = 0;
        }
        if (months > 0) q.row("Monthly Rate", months + " Month(s)", money(monthly), money(months * monthly));
        if (weeks > 0) q.row("Weekly Rate", weeks + " Week(s)", money(weekly), money(weeks * weekly));
        if (rest > 0 || months + weeks == 0) q.row("Daily Rate", rest + " Day(s)", money(daily), money(rest * daily));
        q.timeAndMileage = round(months * monthly + weeks * weekly + rest * daily);
    }

    /** Kilometres beyond the daily allowance and fuel below the level at check-out (in sixteenths of a tank). */
    private static void extras(Quote q, JsonObject b) {
        Integer out = integer(b, "OdometerOut"), in = integer(b, "OdometerIn");
        double allowed = q.value("KMAllowedDaily") * q.days;
        int driven = integer(b, "PriorKm", 0) + (out != null && in != null && in > out ? in - out : 0);
        if (allowed > 0 && driven > allowed) {
            double excess = driven - allowed, amount = round(excess * q.value("KmExceedRate"));
            q.extras += amount;
            q.row("Mileage Exceed", (int) excess + " km", money(q.value("KmExceedRate")), money(amount));
        }
        Integer fuelOut = integer(b, "FuelOut"), fuelIn = integer(b, "FuelIn");
        int missing = integer(b, "PriorFuelShort", 0) + (fuelOut != null && fuelIn != null && fuelIn < fuelOut ? fuelOut - fuelIn : 0);
        if (missing > 0 && q.value("Fuel") > 0) {
            double amount = round(missing * q.value("Fuel"));
            q.extras += amount;
            q.row("Fuel Charge", missing + "/16", money(q.value("Fuel")), money(amount));
        }
    }

    /** "24Hour" and "CalenderDay" are per day, "Flat" once, "Percentage" of the base. */
    static double price(JsonObject addOn, int days, double base) {
        switch (String.valueOf(str(addOn, "CalculationType"))) {
            case "24Hour":
            case "CalenderDay":
                return round(number(addOn, "DailyRate") * days);
            case "Percentage":
                return round(base * number(addOn, "Rate") / 100);
            default:
                return round(number(addOn, "Rate"));
        }
    }

    private static String basis(JsonObject addOn, int days) {
        String type = String.valueOf(str(addOn, "CalculationType"));
        return type.equals("Percentage") ? number(addOn, "Rate") + "%" : type.equals("Flat") ? "1" : days + " Day(s)";
    }

    private static String rateText(JsonObject addOn) {
        String type = String.valueOf(str(addOn, "CalculationType"));
        return type.equals("Percentage") ? null : money(number(addOn, type.equals("Flat") ? "Rate" : "DailyRate"));
    }

    private static void option(Quote q, JsonObject addOn) {
        q.options.add(obj("OptionType", str(addOn, "AddonType"), "OptionId", integer(addOn, "AddonId")));
    }

    /** The charges (not authorisations) recorded against a reservation or its rental. */
    static double paid(Store store, Integer reservationId, Integer rentalId) {
        double sum = 0;
        for (JsonObject p : store.table("payments")) {
            boolean mine = (reservationId != null && reservationId > 0 && Store.same(integer(p, "ReservationId"), reservationId))
                    || (rentalId != null && Store.same(integer(p, "RentalId"), rentalId));
            if (mine && "Charge".equals(str(p, "Kind"))) sum += number(p, "Amount");
        }
        return round(sum);
    }
}
