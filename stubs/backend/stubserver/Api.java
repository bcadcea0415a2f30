/*
 * STAND-IN (part of the backend replacement, see StubServer): helpers shared by the rental company's routes: the
 * reply wrapper ({"State":true,"Description":"Succeeded",<key>:<result>}), the activation-token check, reading
 * request fields, the app's date format and the location tree (a main location owns its branches).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
    static final String SUCCEEDED = "Succeeded";
    /** The app's date-time text, e.g. "03/05/2024 02:30 PM". */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private static final List<DateTimeFormatter> READ = List.of(formatter("M/d/yyyy h:mm a"), formatter("M/d/yyyy H:mm"));
    private static final DateTimeFormatter READ_DATE = formatter("M/d/yyyy");
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?(?: (.+))?");

    private Api() {
    }

    /** A JSON object from key/value pairs; values go through Gson (null stays JSON null). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], tree(pairs[i + 1]));
        return o;
    }

    static JsonElement tree(Object value) {
        return value == null ? JsonNull.INSTANCE : value instanceof JsonElement ? (JsonElement) value : StubServer.GSON.toJsonTree(value);
    }

    /** The success wrapper, with the result under {@code key} (none when key is null). */
    static JsonObject ok(String key, Object result) {
        JsonObject o = obj("State", true, "Description", SUCCEEDED);
        if (key != null) o.add(key, tree(result));
        return o;
    }

    static JsonObject ok() {
        return ok(null, null);
    }

    static JsonObject fail(String description) {
        return obj("State", false, "Description", description);
    }

    // ---- activation token ------------------------------------------------------------------------------------

    /**
     * Registers a route of the client's server that needs the activation token: without a valid
     * "Authorization: Bearer <token>" for the client named by the "ClientId" header the answer is 401, which the app
     * reads as "activation not valid".
     */
    static void secured(StubServer s, String method, String path, StubServer.Handler handler) {
        s.route(method, path, req -> token(s.store, req) == null
                ? StubServer.Reply.json(401, fail("Authorization has been denied for this request.")) : handler.handle(req));
    }

    /** The token row the request carries, or null when it has none, an unknown one, or one of a deactivated code. */
    static JsonObject token(Store store, StubServer.Request req) {
        String auth = req.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        JsonObject token = store.find("tokens", "Token", auth.substring(7).trim());
        if (token == null) return null;
        JsonObject code = store.find("activationCodes", "ActivationCode", Store.str(token, "ActivationCode"));
        if (code == null || !bool(code, "IsActive")) return null;
        String clientId = req.header("ClientId");
        return clientId == null || Store.same(clientId.trim(), Store.str(token, "ClientID")) ? token : null;
    }

    // ---- request and row fields ------------------------------------------------------------------------------

    static JsonObject body(StubServer.Request req) {
        JsonElement json = req.json();
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        return Store.str(o, key);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** An integer field, or null when missing, null, blank or not a number. */
    static Integer integer(JsonObject o, String key) {
        String s = Store.str(o, key);
        try {
            return blank(s) ? null : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int integer(JsonObject o, String key, int otherwise) {
        Integer i = integer(o, key);
        return i == null ? otherwise : i;
    }

    /** A positive id, or null. */
    static Integer id(JsonObject o, String key) {
        Integer i = integer(o, key);
        return i == null || i <= 0 ? null : i;
    }

    static Integer id(String text) {
        return id(obj("v", text), "v");
    }

    static double number(JsonObject o, String key) {
        String s = Store.str(o, key);
        try {
            return blank(s) ? 0 : Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    /** The positive ids of an array field (the app sends -1 for "none"). */
    static List<Integer> ids(JsonObject o, String key) {
        List<Integer> ids = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (!e.isJsonNull() && e.getAsInt() > 0 && !ids.contains(e.getAsInt())) ids.add(e.getAsInt());
            }
        }
        return ids;
    }

    static JsonArray array(List<?> values) {
        return tree(values).getAsJsonArray();
    }

    /** The row of a table whose integer id field equals id, or null. */
    static JsonObject row(Store store, String table, String idField, Integer id) {
        return id == null ? null : store.find(table, idField, id);
    }

    static void put(JsonObject row, String key, Object value) {
        row.add(key, tree(value));
    }

    // ---- dates -----------------------------------------------------------------------------------------------

    /** The app's date-time text (or a date alone, as midnight) as a LocalDateTime, or null. */
    static LocalDateTime parse(String text) {
        if (blank(text)) return null;
        String clean = text.trim().replaceAll("\\s+", " ");
        for (DateTimeFormatter f : READ) {
            try {
                return LocalDateTime.parse(clean, f);
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        try {
            return LocalDate.parse(clean, READ_DATE).atStartOfDay();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static DateTimeFormatter formatter(String pattern) {
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(pattern).toFormatter(Locale.US);
    }

    static String format(LocalDateTime time) {
        return time == null ? null : DATE_TIME.format(time);
    }

    static String now() {
        return format(LocalDateTime.now());
    }

    /**
     * Seed dates are relative to the day the server starts ("today", "today+2 10:00 AM", "today-1 06:00 PM"); this
     * turns the given fields of a table into the app's absolute text. Absolute values are left as they are.
     */
    static void resolveDates(Store store, String table, String... fields) {
        for (JsonObject row : store.table(table)) {
            for (String field : fields) {
                String value = Store.str(row, field);
                Matcher m = value == null ? null : RELATIVE.matcher(value.trim());
                if (m == null || !m.matches()) continue;
                LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                row.addProperty(field, m.group(2) == null ? DATE.format(day)
                        : format(LocalDateTime.of(day, LocalDateTime.parse("01/01/2000 " + m.group(2), DATE_TIME).toLocalTime())));
            }
        }
    }

    // ---- locations -------------------------------------------------------------------------------------------

    static JsonObject location(Store store, Integer id) {
        return row(store, "locations", "LocationId", id);
    }

    /** The main location of a location: itself when it is a main location, else its owner. */
    static Integer mainOf(Store store, Integer locationId) {
        JsonObject location = location(store, locationId);
        if (location == null) return locationId;
        int owner = integer(location, "OwningLocationId", 0);
        return owner == 0 ? locationId : owner;
    }

    /** Whether a location is the asked one or one of its branches; no asked location (null or 0) matches all. */
    static boolean within(Store store, Integer locationId, Integer asked) {
        if (asked == null || asked <= 0) return true;
        if (locationId == null) return false;
        JsonObject location = location(store, locationId);
        return locationId.equals(asked) || (location != null && asked.equals(integer(location, "OwningLocationId")));
    }

    /** Whether a list field of ids ("LocationIds") admits a location: absent means every location. */
    static boolean admits(Store store, JsonObject row, Integer locationId) {
        if (!row.has("LocationIds") || row.get("LocationIds").isJsonNull()) return true;
        List<Integer> allowed = ids(row, "LocationIds");
        return locationId != null && (allowed.contains(locationId) || allowed.contains(mainOf(store, locationId)));
    }

    // ---- money -----------------------------------------------------------------------------------------------

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String money(double value) {
        return String.format(Locale.US, "%,.2f", value);
    }
}
